// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
// A ScrollView holding a vertical list of EditTexts and image blocks (image + close button).
package com.ns.yc.yccustomtextlib.edit.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ns.yc.yccustomtextlib.edit.inter.OnHyperChangeListener;
import com.ns.yc.yccustomtextlib.edit.inter.OnHyperEditListener;
import com.ns.yc.yccustomtextlib.edit.manager.HyperManager;
import com.ns.yc.yccustomtextlib.edit.model.HyperEditData;

import java.util.ArrayList;
import java.util.List;

public class HyperTextEditor extends ScrollView {
    private final LinearLayout layout;
    private EditText lastFocusEdit;
    private OnHyperEditListener onHyperListener;
    private OnHyperChangeListener onHyperChangeListener;

    public HyperTextEditor(Context context) {
        this(context, null);
    }

    public HyperTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Like the library, a new editor starts with one empty text to type into.
        addEditTextAtIndex(0, "");
    }

    public void setOnHyperListener(OnHyperEditListener listener) {
        this.onHyperListener = listener;
    }

    public void setOnHyperChangeListener(OnHyperChangeListener listener) {
        this.onHyperChangeListener = listener;
    }

    public void clearAllLayout() {
        layout.removeAllViews();
        lastFocusEdit = null;
    }

    public int getLastIndex() {
        return layout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setText(text);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) lastFocusEdit = (EditText) v;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyChange();
            }
        });
        layout.addView(editText, index, new LinearLayout.LayoutParams(-1, -2));
        lastFocusEdit = editText;
    }

    /** Adds an image block; its tag and its close button's tag are the image path. */
    public void addImageViewAtIndex(int index, String imagePath) {
        FrameLayout block = new FrameLayout(getContext());
        block.setTag(imagePath);
        HyperImageView imageView = new HyperImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(v -> {
            if (onHyperListener != null) onHyperListener.onImageClick(v, imagePath);
        });
        block.addView(imageView, new FrameLayout.LayoutParams(-1, -2));
        ImageView close = new ImageView(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setTag(imagePath);
        close.setOnClickListener(v -> {
            if (onHyperListener != null) onHyperListener.onImageCloseClick(v);
            else onImageCloseClick(v);
        });
        block.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        layout.addView(block, index, new LinearLayout.LayoutParams(-1, -2));
        HyperManager.getInstance().getImageLoader().loadImage(imagePath, imageView, index);
    }

    /** Inserts an image at the cursor of the last focused text, which is split around it. */
    public void insertImage(String imagePath) {
        EditText edit = lastFocusEdit != null && lastFocusEdit.getParent() == layout ? lastFocusEdit : null;
        if (edit == null) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            addEditTextAtIndex(getLastIndex(), "");
        } else {
            String text = edit.getText().toString();
            int cursor = edit.getSelectionStart() < 0 ? text.length() : edit.getSelectionStart();
            edit.setText(text.substring(0, cursor));
            int index = layout.indexOfChild(edit);
            addImageViewAtIndex(index + 1, imagePath);
            addEditTextAtIndex(index + 2, text.substring(cursor));
        }
        lastFocusEdit.requestFocus();
        notifyChange();
    }

    /** Removes the image block of closeView, joins the texts around it, then reports the deletion. */
    public void onImageCloseClick(View closeView) {
        View block = (View) closeView.getParent();
        int index = layout.indexOfChild(block);
        layout.removeView(block);
        View before = layout.getChildAt(index - 1);
        View after = layout.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            ((EditText) before).append(((EditText) after).getText());
            layout.removeView(after);
            if (lastFocusEdit == after) lastFocusEdit = (EditText) before;
        }
        if (onHyperListener != null) onHyperListener.onRtImageDelete((String) closeView.getTag());
        notifyChange();
    }

    public List<HyperEditData> buildEditData() {
        List<HyperEditData> list = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            HyperEditData data = new HyperEditData();
            if (child instanceof EditText) {
                data.setType(1);
                data.setInputStr(((EditText) child).getText().toString());
            } else {
                data.setType(2);
                data.setImagePath((String) child.getTag());
            }
            list.add(data);
        }
        return list;
    }

    private void notifyChange() {
        if (onHyperChangeListener == null) return;
        int textLength = 0;
        int images = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof EditText) textLength += ((EditText) child).length();
            else images++;
        }
        onHyperChangeListener.onImageClick(textLength, images);
    }
}
