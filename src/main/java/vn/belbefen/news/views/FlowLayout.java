/*
 * Lays children out left to right and wraps to a new row when the next child would pass the width.
 * onMeasure measures each visible child, counts the wraps and stores the tallest
 * child-plus-vertical-spacing in rowHeight. onLayout repeats the same wrap test and moves each new
 * row down by that stored height, so it depends on a measure pass having run first. Children must
 * carry SizedLayoutParams, which supply the horizontal and vertical spacing.
 */
package vn.belbefen.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.SizedLayoutParams;

public class FlowLayout extends ViewGroup {
	private int rowHeight;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The wrap test uses the spec's width as its limit, so an UNSPECIFIED width would give no
		// usable bound.
		assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);

		final int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

		final int count = getChildCount();
		int line_height = 0;
		int rows = 0;

		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();

		int childHeightMeasureSpec;
		// With AT_MOST the available height caps each child; with EXACTLY or UNSPECIFIED the
		// children are measured with no height limit.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		} else {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
	
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final SizedLayoutParams lp = (SizedLayoutParams) child.getLayoutParams();
				child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeightMeasureSpec);
				final int childw = child.getMeasuredWidth();
				// line_height ends as the tallest child plus its spacing, e.g. heights 40 and 60 with
				// spacing 10 give 70, and every row is that high, as onLayout places them.
				line_height = Math.max(line_height, child.getMeasuredHeight() + lp.verticalSpacing);

				// Example: width 300, xpos 250 and a child 80 wide give 330 > 300, so the child
				// starts a new row at the left padding.
				if (xpos + childw > width) {
					xpos = getPaddingLeft();
					rows++;
				}

				xpos += childw + lp.horizontalSpacing;
			}
		}
		this.rowHeight = line_height;
		// rows counts wraps, not rows, so one more line_height is added below; for example, two
		// wraps at 70 with top padding 0 give 140 + 70 = 210.
		ypos += rows * line_height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = ypos + line_height;

		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			// Under AT_MOST the content height is used only when it is smaller than the limit, so
			// the result never exceeds the parent's cap.
			if (ypos + line_height < height) {
				height = ypos + line_height;
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new SizedLayoutParams(1, 1);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// When this check fails, ViewGroup converts the params through generateLayoutParams, so
		// every child reaches onMeasure with the type it is cast to.
		return p instanceof SizedLayoutParams;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		final int width = r - l;

		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int childw = child.getMeasuredWidth();
				final int childh = child.getMeasuredHeight();

				final SizedLayoutParams lp = (SizedLayoutParams) child.getLayoutParams();
				if (xpos + childw > width) {
					xpos = getPaddingLeft();
					// Rows step by the rowHeight stored during measure, not by each child's own
					// height, so all rows come out the same height.
					ypos += this.rowHeight;
				}

				child.layout(xpos, ypos, xpos + childw, ypos + childh);

				xpos += childw + lp.horizontalSpacing;
			}
		}
	}
}
