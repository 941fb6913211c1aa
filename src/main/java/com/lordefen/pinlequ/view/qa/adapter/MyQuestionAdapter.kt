/*
 * Shows a list of questions in a RecyclerView, or a single empty-state row when the list is empty.
 * getItemCount and getItemViewType both check whether the list is empty, so the placeholder is the
 * only row (view type 2); otherwise each row is a question (view type 1). Question rows are filled
 * through data binding and synthetic view lookups. Deleting a question asks for confirmation,
 * calls QAApi.questionDel, and on success removes that model and refreshes every row.
 */
package com.lordefen.pinlequ.view.qa.adapter

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import com.lordefen.pinlequ.R
import com.lordefen.pinlequ.adapter.RecyclerViewLoadMoreAdapter
import com.lordefen.pinlequ.databinding.LayoutMyQuestionItemBinding
import com.lordefen.pinlequ.extension.setOnSingleClickListener
import com.lordefen.pinlequ.extension.startNewActivity
import com.lordefen.pinlequ.model.QuestionModel
import com.lordefen.pinlequ.network.service.QAApi
import com.lordefen.pinlequ.utils.ViewHolderHelper
import com.lordefen.pinlequ.view.follow.FollowAdapter
import com.lordefen.pinlequ.view.qa.QuestionDetailActivity
import com.lordefen.pinlequ.view.qa.WriteQuestionActivity
import kotlinx.android.synthetic.main.layout_empty.view.*
import kotlinx.android.synthetic.main.layout_my_question_item.view.*

class MyQuestionAdapter(private val listener: FollowAdapter.Listener) : RecyclerViewLoadMoreAdapter() {
    private var list = ArrayList<QuestionModel>()
    var isGoneButton = false
    fun setData(list: MutableList<QuestionModel>) {
        // The list is kept by reference, not copied, and must be an ArrayList at runtime or the
        // cast throws.
        this.list = list as ArrayList<QuestionModel>
        notifyDataSetChanged()
    }

    // Subtitle text for the empty placeholder; set it before binding so the row shows the new
    // text.
    var tips = "你还没有提问题哦~"

    // View types: 1 = question item, 2 = empty placeholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderHelper {
        return when (viewType) {
            1 -> {
                ViewHolderHelper.createViewHolderBinding(parent, R.layout.layout_my_question_item)
            }
            2 -> {
                ViewHolderHelper.createViewHolder(parent, R.layout.layout_empty)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no questions the only row, position 0, is the placeholder.
        if (list.isEmpty()) {
            return 2
        }

        val adapterCount = getItemCount()

        return if (position in 0 until adapterCount) {
            1
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row so the placeholder appears: 0 questions gives count
        // 1 (type 2), while 3 questions gives count 3 (all type 1).
        if (list.isEmpty()) {
            return  1
        }
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolderHelper, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                // The click handlers below use this captured model, so they act on the bound item
                // even if positions shift later.
                val model = list[position]
                holder.itemView.setOnSingleClickListener {
                    QuestionDetailActivity.newInstance(it.context, model.id)
                }
                holder.itemView.iconDel.setOnSingleClickListener {
                    val dialog = AlertDialog.Builder(it.context)
                    dialog.setTitle("删除问题")
                    dialog.setMessage("确定要删除吗？")
                        .setPositiveButton("删除", DialogInterface.OnClickListener { dialog, which ->
                            QAApi.questionDel(model.id, it.context){
                                if (it.isSuccess) {
                                    // Removal is by object rather than index, so the right
                                    // question is dropped even after earlier deletions moved it.
                                    list.remove(model);
                                    notifyDataSetChanged();
                                }
                            }
                        })
                        .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->

                        })
                    val create = dialog.create()
                    create.window?.setWindowAnimations(R.style.dialogWindowAnim)
                    create.show()
                }
                // The label is the ic_comment string, then the reply count, then a trailing space.
                holder.itemView.iconReply.text =
                    holder.itemView.context.resources.getString(R.string.ic_comment) + model.total_reply + " ";
                val dataBinding: ViewDataBinding? = holder.dataBinding;
                // Only holders made by createViewHolderBinding carry this binding type, so the
                // check skips anything else.
                if (dataBinding is LayoutMyQuestionItemBinding) {
                    dataBinding.question = model;
                }
            }
            2 -> {
                holder.itemView.tvEmptyTitle.visibility = View.GONE;
                holder.itemView.tvEmptySubtitle.text = tips;
                // isGoneButton hides the button that opens WriteQuestionActivity.
                holder.itemView.buttonRefresh.visibility = if (isGoneButton) View.GONE else View.VISIBLE;
                holder.itemView.buttonRefresh.text = "点击提问";
                holder.itemView.buttonRefresh.setOnSingleClickListener {
                    startNewActivity(holder.itemView.context, WriteQuestionActivity::class.java);
                }
            }
        }
        // Runs for both view types, after their own binding.
        super.onBindViewHolder(holder, position)
    }

    private var delListener: OnDelListener? = null;

    fun setOnDelListener(onDelListener: OnDelListener) {
        delListener = onDelListener;
    }

    // Removes by index without notifying, so the caller must refresh the adapter itself.
    fun remove(pos: Int) {
        this.list.removeAt(pos);
    }

    interface OnDelListener {
        fun onDel(position: Int)
    }

}
