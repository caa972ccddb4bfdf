/*
 * Draws six boxes under a transparent, cursorless numeric EditText of the same size, so taps and
 * typing go to the EditText while the boxes show its content. On each text change the boxes are
 * redrawn and the new length is compared with the last one seen. A shorter text reports a deletion
 * to the listener, and reaching six characters reports that input is complete. Text comes from the
 * keyboard or from addTxt and clearEditText, and setInputType switches the boxes between digits
 * and dots.
 */
package com.callemex.ccyui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Six boxes that show a code typed into a hidden EditText; the listener hears when all six are in.
 */
public class CustomerCodeView extends RelativeLayout {
    private static final int COUNT = 6;
    public EditText editText;
    private final TextView[] boxes = new TextView[COUNT];
    private InputCompleteListener inputCompleteListener;
    private boolean password;
    private int length;

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // margin is 4 dp in pixels and is also used, halved, as the border width. On a density-3
        // screen that gives 12 px margins and a 6 px stroke.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(margin / 2, Color.LTGRAY);
            box.setBackground(border);
            // Width 0 with weight 1 gives each of the six boxes an equal share of the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is added first, so the EditText added next lies on top of it and receives the
        // touches.
        addView(row, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at six characters, so addTxt beyond six adds nothing.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // length holds the previous text length. Clearing a full code goes from 6 to 0,
                // which counts as a deletion and reports deleteContent(true), not completion.
                boolean deleted = s.length() < length;
                length = s.length();
                show();
                // The boxes are redrawn and length is tracked even without a listener, so both
                // stay in step with the text.
                if (inputCompleteListener == null) return;
                if (deleted) {
                    inputCompleteListener.deleteContent(true);
                } else if (length == COUNT) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    private void show() {
        String content = getEditContent();
        for (int i = 0; i < COUNT; i++) {
            // Boxes past the end of the text are blank: with "123" and password off, the boxes
            // show 1, 2, 3 and three blanks.
            boxes[i].setText(i >= content.length() ? "" : password ? "●" : content.substring(i, i + 1));
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    /** A password variation shows dots instead of the digits. */
    public void setInputType(int type) {
        // Only the variation bits are compared, so TYPE_CLASS_TEXT with
        // TYPE_TEXT_VARIATION_PASSWORD shows dots. The EditText's own input type is not changed.
        password = (type & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        show();
    }

    public void addTxt(String txt) {
        // Goes through the length filter and the watcher just as typed input does.
        editText.append(txt);
    }

    public void clearEditText() {
        editText.setText("");
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
