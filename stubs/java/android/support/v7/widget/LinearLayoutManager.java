// Stand-in for the support library's LinearLayoutManager: a vertical list.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /**
     * Places every child in one column; the library places only rows within the visible area.
     */
    @Override
    protected int layoutChildren(RecyclerView parent, int width, boolean apply) {
        int y = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();
            y += p.topMargin;
            if (apply) {
                int x = parent.getPaddingLeft() + p.leftMargin;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            y += child.getMeasuredHeight() + p.bottomMargin;
        }
        return y + parent.getPaddingBottom();
    }
}
