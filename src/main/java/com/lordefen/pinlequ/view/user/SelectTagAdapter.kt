/*
 * Shows available categories as a selectable grid and tracks picks as positions in the filtered
 * list. setup must run first: it filters the list, preselects the names found in the label string
 * and refreshes the grid. Taps then toggle positions, and getLabels turns the positions back into
 * names for saving. Because selections are stored as positions, they only match the right names
 * while list is unchanged.
 */
package com.lordefen.pinlequ.view.user

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.load
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.model.CategoryModel
import com.lordefen.pinlequ.utils.ViewHolderHelper

class SelectTagAdapter : RecyclerViewLoadMoreAdapter() {
    private var list: List<CategoryModel> = listOf()
    /**
     * Holds positions in list in the order they were added, and that order sets the order of names
     * in getLabels.
     */
    private var selectedIndex: ArrayList<Int> = arrayListOf()

    /**
     * For example, list [Art, Music, Food] with selectedIndex [2, 0] gives "Food,Art", and no
     * selection gives an empty string.
     */
    fun getLabels(): String {
        return selectedIndex.map { list[it].name }.joinToString(",")
    }

    // Keeps only available categories and preselects those named in myLabels
    fun setup(list: List<CategoryModel>, myLabels: String) {
        this.list = list.filter { it.available == 1 }
        val myLabelsArray = myLabels.split(",")
        // Matching is by exact name, and indices refer to the filtered list: with myLabels
        // "Art,Food" and a filtered list [Art, Music, Food], selectedIndex becomes [0, 2].
        this.list.forEachIndexed { index, categoryModel ->
            if (categoryModel.available == 1) {
                if (myLabelsArray.contains(categoryModel.name)) {
                    selectedIndex.add(index)
                }
            }
        }
        // A full refresh is needed because both the row count and the selection markers may have
        // changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper =
        ViewHolderHelper.createViewHolder(parent, R.layout.layout_login_category_item)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        // layoutSelect is the selection marker and is shown only for positions in selectedIndex.
        holder.itemView.findViewById<FrameLayout>(R.id.layoutSelect).also {
            if (selectedIndex.contains(position)) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        holder.itemView.findViewById<TextView>(R.id.textView).also {
            it.text = list[position].name
        }
        holder.itemView.findViewById<ImageView>(R.id.imageView).also {
            it.load(list[position].img)
        }
        // Tapping a selected tile removes its position by value; tapping an unselected one appends
        // it to the end of the order.
        holder.itemView.setOnSingleClickListener {
            if (selectedIndex.contains(position)) {
                selectedIndex.remove(position)
            } else {
                selectedIndex.add(position)
            }
            // All rows are rebound so that every marker reflects the toggle.
            notifyDataSetChanged()
        }
    }

    /**
     * Every row reports the same view type, 1.
     */
    override fun getItemViewType(position: Int) = 1

}
