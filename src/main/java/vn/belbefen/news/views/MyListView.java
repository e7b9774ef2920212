package vn.belbefen.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.ScrollVisibilityListener;

/**
 * A ListView whose three constructors each keep the context in a public field and install a
 * ScrollVisibilityListener built around the list itself.
 */
public class MyListView extends ListView {
	public Context context;

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setupScrollListener();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupScrollListener();
	}

	public MyListView(Context context) {
		super(context);
		this.context = context;
		setupScrollListener();
	}

	void setupScrollListener() {
		// A ListView holds a single scroll listener, so any later setOnScrollListener call
		// replaces this one.
		setOnScrollListener(new ScrollVisibilityListener(this));
	}
}
