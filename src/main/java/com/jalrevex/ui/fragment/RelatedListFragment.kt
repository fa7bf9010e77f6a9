/*
 * Lists the contents to play next through data binding and reports taps to a listener.
 * setRelatedList keeps the raw list and the cards built from it side by side, and the touch
 * listener maps a tapped card back to its content.
 */
package com.jalrevex.ui.fragment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrevex.cricket.R
import com.jalrevex.databinding.PackageListBinding
import com.jalrevex.image.RecyclerItemClickListener
import com.jalrevex.model.album.Content
import com.jalrevex.ui.related.RelatedListModel

/**
 * The videos to play after the current one, bound through fragment_related_list; a tap on a row
 * tells the listener which content was chosen.
 */
class RelatedListFragment : Fragment() {

    private lateinit var binding: PackageListBinding
    /**
     * Holds every content passed in, including those that produced no card.
     */
    private var relatedList: List<Content> = emptyList()
    /**
     * May be shorter than relatedList, since contents whose toCardItem gives null are dropped.
     */
    private var cards: List<RelatedListModel> = emptyList()
    private var listener: RelatedListListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_related_list, container, false)
        binding.recyclerView.addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A card's position need not match its content's index once contents are skipped,
                // so the card's own index leads back to relatedList.
                listener?.onContentSelected(relatedList[cards[position].index])
            }
        }))
        return binding.root
    }

    fun setRelatedList(list: List<Content>) {
        // Needs onCreateView to have run first; otherwise the lateinit binding throws.
        relatedList = list
        cards = list.mapIndexedNotNull { index, content -> content.toCardItem(index) }
        binding.setItems(cards)
    }

    /**
     * Taps before a listener is set are ignored, as the call uses ?.
     */
    fun setListener(listener: RelatedListListener) {
        this.listener = listener
    }

    interface RelatedListListener {
        fun onContentSelected(content: Content)
    }
}
