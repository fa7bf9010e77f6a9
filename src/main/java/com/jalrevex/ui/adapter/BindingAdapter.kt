/*
 * A data-binding RecyclerView adapter. Each item's layout id doubles as its view type, so
 * onCreateViewHolder inflates that layout, and binding sets the item on the item's own variable
 * id. DiffUtil matches rows by item id and compares contents with equals.
 */
package com.jalrevex.ui.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jalrevex.ui.ListItem

class BindingAdapter<T:ListItem> :
        ListAdapter<T, RecyclerView.ViewHolder>(object:DiffUtil.ItemCallback<T>(){
            override fun areItemsTheSame(oldItem: T?, newItem: T?): Boolean {
                // A null old item never matches, and ids are compared with equals.
                return oldItem?.getItemId()?.equals(newItem?.getItemId())?:false
            }

            override fun areContentsTheSame(oldItem: T?, newItem: T?): Boolean {
                return oldItem?.equals(newItem)?:false
            }

        }){

    override fun getItemViewType(position: Int): Int = getItem(position)?.getLayoutId()!!

    // The view type is the item's layout id
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BindingViewHolder(inflateBinding(viewGroup, viewType))

    // attachToRoot is false because the RecyclerView adds the row view itself.
    private fun inflateBinding(group: ViewGroup, layoutId: Int): ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(group.context), layoutId, group, false)

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = (viewHolder as BindingViewHolder).bind(getItem(position),getItem(position)?.getBindingVariableId()!!)

   class BindingViewHolder (private val binding: ViewDataBinding):RecyclerView.ViewHolder(binding.root){
       fun bind(obj: Any, variableId: Int) {
           this.binding.setVariable(variableId, obj)
           // Applies the new value at once so a recycled row does not draw stale data.
           this.binding.executePendingBindings()

       }

   }
}
