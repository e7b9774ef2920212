/*
 * A WebView that checks its vertical scroll when a touch ends: it hides the MainActivity action
 * bar if the page is scrolled down at all and shows it again at the top. Every event is then
 * passed on to WebView's own touch handling.
 */
package vn.belbefen.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import vn.belbefen.news.MainActivity;

public class MyWebView extends WebView {
	public boolean touchEnabled = false;
	public boolean scrolling = false;
	Context context;

	public MyWebView(Context context) {
		super(context);
		this.context = context;
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onScrollChanged(int x, int t, int oldx, int oldt) {
		super.onScrollChanged(x, t, oldx, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// The context given to the constructor must be a MainActivity for this cast to work;
			// an offset of 0 means the page is at its top.
			if (this.computeVerticalScrollOffset() > 0) {
				((MainActivity)context).toggleActionBar(View.GONE);

			} else {
				((MainActivity)context).toggleActionBar(View.VISIBLE);
			}
		default:
			break;
		}

		return super.onTouchEvent(event);
	}
}
