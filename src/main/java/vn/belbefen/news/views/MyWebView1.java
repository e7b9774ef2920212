package vn.belbefen.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that, on every touch event, works out whether its horizontal scroll sits at the left
 * or right edge. On ACTION_DOWN it records whether the touch began between the two edges, together
 * with the start x. Every event is then handed to WebView's normal touch handling.
 */
public class MyWebView1 extends WebView {
	private float touchStartX;

	private boolean atLeftEdge = false;
	private boolean atRightEdge = false;
	private boolean scrollableOnDown = false;

	public MyWebView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int scrollBarWidth= getVerticalScrollbarWidth();
		int scrollX= computeHorizontalScrollExtent();
		int scrollableWidth= computeHorizontalScrollRange();
		int offset= computeHorizontalScrollOffset();
		// The right edge is the offset plus the visible extent minus the vertical scrollbar width;
		// for example offset 200, extent 400 and bar 10 give 590, which is short of a range of
		// 600, so atRightEdge is false.
		int rightEdge= offset + scrollX - scrollBarWidth;

		if(offset== 0) {
			atLeftEdge= true;
		} else {
			atLeftEdge= false;
		}

		if(rightEdge >= scrollableWidth) {
			atRightEdge= true;
		} else {
			atRightEdge= false;
		}

		switch (ev.getAction()) { 
		case MotionEvent.ACTION_DOWN:

			// The flag is true only when the view is at neither edge, so a page that does not
			// scroll sideways, with offset 0, always sets it false.
			if(!atLeftEdge && !atRightEdge) {
				scrollableOnDown= true;
			} else {
				scrollableOnDown= false;
			}

			touchStartX= ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			if(!scrollableOnDown) {
				if(ev.getX() > touchStartX) {
				}
				if(ev.getX() < touchStartX) {
				}
			}
			break;

		}

		return super.onTouchEvent(ev);
	}  
}
