// Stand-in for Google's FlexboxLayoutManager: children in rows, wrapping to the next row when full.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Starts at 0, so a new manager keeps one row; the library's manager wraps by default.
     */
    private int flexWrap;

    public FlexboxLayoutManager(Context context) {
    }

    // setFlexWrap: 0 keeps one row, 1 wraps
    public void f(int flexWrap) {
        this.flexWrap = flexWrap;
    }

    @Override
    protected int layoutChildren(RecyclerView parent, int width, boolean apply) {
        int left = parent.getPaddingLeft();
        int right = width - parent.getPaddingRight();
        int x = left;
        int y = parent.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();
            int w = p.leftMargin + child.getMeasuredWidth() + p.rightMargin;
            if (flexWrap != 0 && x > left && x + w > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            if (apply) {
                int cx = x + p.leftMargin;
                int cy = y + p.topMargin;
                child.layout(cx, cy, cx + child.getMeasuredWidth(), cy + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, p.topMargin + child.getMeasuredHeight() + p.bottomMargin);
        }
        return y + rowHeight + parent.getPaddingBottom();
    }
}
