/*
 * RecyclerView view holder that wraps either a plain item view or a data-binding object, with
 * factories that inflate a layout into either form.
 */
package com.lordefen.pinlequ.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class ViewHolderHelper: RecyclerView.ViewHolder {
    constructor(itemView: View): super(itemView)
    /**
     * Stays null for holders built from a plain View; only the binding constructor sets it.
     */
    var dataBinding: ViewDataBinding? = null

    constructor(dataBinding: ViewDataBinding): super(dataBinding.root) {
        this.dataBinding = dataBinding
    }

    companion object {
        fun createViewHolder(parent: ViewGroup, layoutId: Int): ViewHolderHelper {
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // is still passed so the layout params come from it.
            val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return ViewHolderHelper(itemView)
        }

        fun createViewHolder(itemView: View): ViewHolderHelper {
            return ViewHolderHelper(itemView)
        }

        fun createViewHolderBinding(parent: ViewGroup, layoutId: Int): ViewHolderHelper {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
            return ViewHolderHelper(binding)
        }
    }

}
