/*
 * Reserves a strip of the given dp height under every RecyclerView row. It paints that strip in
 * one colour across the list's width, inside its left and right padding.
 */
package com.callemex.ccyui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given height (dp) and colour below each row.
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public SimplePaddingDecoration(Context context, int dividerDp, int color) {
        // Converts dp to px with truncation: 1 dp at density 1.5 gives 1 px.
        height = (int) (dividerDp * context.getResources().getDisplayMetrics().density);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is added below every row, the last one included.
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each strip is drawn in the space getItemOffsets reserved under each attached child.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }
}
