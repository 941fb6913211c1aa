/*
 * A grid of photos picked for a travel post, capped at nine, with an add-photo cell after the last
 * photo while fewer than nine are chosen. Photos arrive through addPhotos and are reordered by
 * dragging. A touch down records the row and asks the activity to start the drag, and onItemMove
 * moves the item in the list as it passes other cells. onMoveAtScreen switches a trash state as
 * the dragged item nears the bottom of the window, and on release onMoveItemDone deletes the photo
 * if trash was on. movePosition, canTrash and isDoneHandled carry the drag's state between these
 * calls.
 */
package com.lordefen.pinlequ.view.travel.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MotionEventCompat
import com.luck.picture.lib.entity.LocalMedia
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.extension.getWindowHeight
import com.lordefen.pinlequ.extension.load
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.usePath
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.travel.PublishTravelPhotoActivity
import com.lordefen.pinlequ.view.travel.helper.ItemTouchHelperAdapter

class TravelPhotoAdapter (
        val listener: Listener,
        private val activity: PublishTravelPhotoActivity
): RecyclerViewLoadMoreAdapter(), ItemTouchHelperAdapter {
    /**
     * View type ids returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    enum class ItemType(val typeValue: Int) {
        Photo(1),
        AddPhoto(2)
    }

    interface Listener {
        fun onClickSelectPhoto(limit: Int)
        fun onClickShowPhoto(index: Int, iv: ImageView, list: List<LocalMedia>)
        fun canTrashChange(canTrash: Boolean)
        fun onMoveItemDone()
    }

    /**
     * The list order is the display order, and index 0 is labelled as the cover; only this adapter
     * can replace the list.
     */
    var photos: ArrayList<LocalMedia> = arrayListOf()
        private set

    /**
     * Index of the photo being dragged: set on touch down, updated by every move and read when the
     * photo is dropped; it is -1 before the first drag.
     */
    private var movePosition = -1

    private var canTrash = false

    /**
     * Ensures a drop is handled once per drag; it is reset on each touch down.
     */
    private var isDoneHandled = false

    fun addPhotos(photos: List<LocalMedia>) {
        this.photos.addAll(photos)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when(viewType) {
            ItemType.Photo.typeValue -> ViewHolderHelper.createViewHolder(parent, R.layout.layout_travel_photo)
            ItemType.AddPhoto.typeValue -> ViewHolderHelper.createViewHolder(parent, R.layout.layout_travel_add_photo)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    // Below 9 photos the last cell is the "add photo" button
    override fun getItemViewType(position: Int): Int {
        return when {
            photos.size >= 9 -> ItemType.Photo.typeValue
            // With 3 photos itemCount is 4, so positions 0 to 2 are photos and position 3 is the
            // add cell.
            position in 0 until (itemCount - 1) -> ItemType.Photo.typeValue
            else -> ItemType.AddPhoto.typeValue
        }
    }

    override fun getItemCount(): Int {
        return if (photos.size >= 9) {
            photos.size
        } else {
            photos.size + 1
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when(holder.itemViewType) {
            ItemType.Photo.typeValue -> {
                setupImage(holder, position)
                // Returning false leaves the event to the view's own handling, so the single click
                // that opens the photo still fires.
                holder.itemView.setOnTouchListener { _, event ->
                    when(MotionEventCompat.getActionMasked(event)) {
                        MotionEvent.ACTION_DOWN -> {
                            isDoneHandled = false
                            movePosition = position
                            activity.onStartDrag(holder)
                        }
                    }
                    false
                }
            }
            ItemType.AddPhoto.typeValue -> {
                holder.itemView.setOnSingleClickListener {
                    // The picker gets the number of free slots, e.g. 9 - 4 = 5 when four photos
                    // are chosen.
                    listener.onClickSelectPhoto(9 - photos.size)
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    private fun setupImage(holder: ViewHolderHelper, position: Int) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvCover).visibility = if (position == 0) { View.VISIBLE } else { View.GONE }
            val params = layoutParams
            // Each cell is a third of the display width less 80 px, e.g. (1080 - 80) / 3 = 333 on
            // a 1080 px wide display; the cast requires the row's context to be an Activity.
            params.height = ((context as Activity).windowManager.defaultDisplay.width - 80) / 3
            layoutParams = params
            val iv = findViewById<ImageView>(R.id.imageView)
            iv.load(photos[position].usePath)
            setOnSingleClickListener {
                // adapterPosition is read at click time rather than the bound position, so the
                // index matches the current order after moves.
                listener.onClickShowPhoto(holder.adapterPosition, findViewById<ImageView>(R.id.imageView), photos)
            }
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // The item is taken out and reinserted at the target, e.g. moving index 0 to 2 turns [A,
        // B, C] into [B, C, A].
        val item = photos[fromPosition]
        photos.remove(item)
        photos.add(toPosition, item)
        movePosition = toPosition
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemDismiss(position: Int) {

    }

    /**
     * A drop without trash rebinds every row, so the cover label and the positions captured by the
     * touch listeners match the new order.
     */
    override fun onClearView() {
        if (!canTrash) {
            notifyDataSetChanged()
        }
    }

    override fun onMoveAtScreen(y: Int, itemHeight: Int) {
        // Trash turns on when the pointer is less than one item height above the window bottom,
        // e.g. with a window of 2000 and an item of 333 any y above 1667; the listener hears only
        // when the state flips.
        if (activity.getWindowHeight() - y < itemHeight) {
            if (!canTrash) {
                canTrash = true
                listener.canTrashChange(canTrash)
            }
        } else {
            if (canTrash) {
                canTrash = false
                listener.canTrashChange(canTrash)
            }
        }
    }

    override fun onMoveItemDone(y: Int, itemHeight: Int) {
        if (isDoneHandled) {
            return
        }
        isDoneHandled = true
        if (canTrash) {
            // This is the dragged photo's latest index, as kept up to date by onItemMove.
            photos.removeAt(movePosition)
            notifyDataSetChanged()
        }
        // The listener is told the drag ended whether or not a photo was deleted.
        listener.onMoveItemDone()
    }
}
