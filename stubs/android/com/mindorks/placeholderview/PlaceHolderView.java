// Replacement for PlaceHolderView (not served): a RecyclerView that shows the items added to it, each
// bound through its nested ViewBinder class where it has one, otherwise through its annotations
// (@Layout, @View, @Position, @Click, @Resolve).
package com.mindorks.placeholderview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Position;
import com.mindorks.placeholderview.annotations.Resolve;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PlaceHolderView extends RecyclerView {

    private final List<Entry> entries = new ArrayList<>();
    private final Builder builder = new Builder();
    private int nextViewType;
    /** True while RecyclerView replaces its layout manager or adapter, which removes its child views. */
    private boolean replacing;

    public PlaceHolderView(Context context) {
        this(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        replacing = true;
        setAdapter(new EntryAdapter());
        replacing = false;
        setLayoutManager(new LinearLayoutManager(context));
    }

    public Builder getBuilder() {
        return builder;
    }

    public <T> PlaceHolderView addView(T item) {
        entries.add(new Entry(item, nextViewType++));
        getAdapter().notifyItemInserted(entries.size() - 1);
        return this;
    }

    /** Removes every item added. */
    @Override
    public void removeAllViews() {
        if (replacing) {
            super.removeAllViews();
            return;
        }
        entries.clear();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        replacing = true;
        super.setLayoutManager(layout);
        replacing = false;
    }

    public class Builder {
        public Builder setHasFixedSize(boolean hasFixedSize) {
            PlaceHolderView.this.setHasFixedSize(hasFixedSize);
            return this;
        }

        public Builder setItemViewCacheSize(int size) {
            PlaceHolderView.this.setItemViewCacheSize(size);
            return this;
        }

        public Builder setLayoutManager(LayoutManager layout) {
            PlaceHolderView.this.setLayoutManager(layout);
            return this;
        }
    }

    private static final class Entry {
        final Object item;
        final int viewType;
        final ViewBinder<Object, View> binder;

        Entry(Object item, int viewType) {
            this.item = item;
            this.viewType = viewType;
            this.binder = binderOf(item);
        }

        int layoutId() {
            return binder != null ? binder.getLayoutId() : item.getClass().getAnnotation(Layout.class).value();
        }

        void bind(View view, int position) {
            if (binder != null) {
                binder.bindViews(item, view);
                binder.bindViewPosition(item, position);
                binder.bindClick(item, view);
                binder.bindLongClick(item, view);
                binder.resolveView(item);
                return;
            }
            try {
                for (Field field : item.getClass().getDeclaredFields()) {
                    com.mindorks.placeholderview.annotations.View bindView =
                            field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                    field.setAccessible(true);
                    if (bindView != null) {
                        field.set(item, view.findViewById(bindView.value()));
                    } else if (field.isAnnotationPresent(Position.class)) {
                        field.setInt(item, position);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            for (Method method : item.getClass().getDeclaredMethods()) {
                Click click = method.getAnnotation(Click.class);
                if (click != null) {
                    view.findViewById(click.value()).setOnClickListener(v -> invoke(method));
                }
            }
            for (Method method : item.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(Resolve.class)) {
                    invoke(method);
                }
            }
        }

        private void invoke(Method method) {
            try {
                method.setAccessible(true);
                method.invoke(item);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static ViewBinder<Object, View> binderOf(Object item) {
            Class<?> type = item.getClass();
            try {
                Class<?> binder = Class.forName(type.getName() + "$ViewBinder", true, type.getClassLoader());
                return (ViewBinder<Object, View>) binder.getConstructor(type).newInstance(item);
            } catch (ClassNotFoundException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Holder extends ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private class EntryAdapter extends Adapter<Holder> {
        @Override
        public int getItemCount() {
            return entries.size();
        }

        /** Each item has a view type of its own, so its views are never bound to another item. */
        @Override
        public int getItemViewType(int position) {
            return entries.get(position).viewType;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (Entry entry : entries) {
                if (entry.viewType == viewType) {
                    return new Holder(LayoutInflater.from(parent.getContext()).inflate(entry.layoutId(), parent, false));
                }
            }
            throw new IllegalStateException("No item of view type " + viewType);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // As in the library, every bind resolves the item again.
            entries.get(position).bind(holder.itemView, position);
        }
    }
}
