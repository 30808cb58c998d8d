package spicy.grapes.gps.streetview.studio.Others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that, once expanded, measures to the full height of its content so it can sit inside a
 * scrolling parent.
 */
public class ExpandedGridView extends GridView {

	boolean expanded = false;

	public ExpandedGridView(Context context) {
		super(context);
	}

	public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ExpandedGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Expanded mode measures with an AT_MOST hint of Integer.MAX_VALUE >> 2, which is 536870911.
	 * It then stores the result in the layout params so later layouts keep the full height.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// Calculate entire height by providing a very large height hint.
			// But do not use the highest 2 bits of this integer; those are
			// reserved for the MeasureSpec mode.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		} else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	/**
	 * Takes effect only on the next measure pass. Setting it does not request a layout.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

}
