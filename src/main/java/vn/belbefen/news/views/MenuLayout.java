/*
 * Builds a side menu by inflating menu_layout into itself, wiring the menu_phone, menu_login,
 * menu_regis and btn_detailapp controls to listener objects, and adding one row for each entry of
 * the shared AppState.categories list. Each row shows the category name and carries its categoryId
 * as the view tag. populateMenu rebuilds the same rows later with a different click listener, and
 * showGreeting fills the menu_phone text from AppState.msisdn.
 */
package vn.belbefen.news.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppState;
import unnamed.MenuCategoryClickListener;
import unnamed.MenuCategoryTagClickListener;
import unnamed.MenuFeatureClickListener;
import unnamed.MenuItemClickListener;
import unnamed.MenuRegisterClickListener;
import unnamed.MenuServiceClickListener;

import vn.vinaphone.spc.R;

public class MenuLayout extends LinearLayout {
	/**
	 * Only the one-argument constructor assigns this, so it stays null when the view is inflated
	 * from XML.
	 */
	public Context context;

	public MenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MenuLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public MenuLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public void populateMenu() {
		final LayoutInflater inflater =
			(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout menu_listview = (LinearLayout)findViewById(R.id.menu_listview);
		// Clearing first keeps repeated calls from stacking duplicate rows.
		menu_listview.removeAllViews();

		for(int i = 0; i<AppState.categories.size(); i++) {
			// Inflating with a null parent drops the row root's XML layout params, so addView
			// gives it default LinearLayout params.
			View item_menu = inflater.inflate(R.layout.view_item_menu, null);

			TextView textview=(TextView)item_menu.findViewById(R.id.textview);
			textview.setText(AppState.categories.get(i).name);

			item_menu.setTag(AppState.categories.get(i).categoryId);

			item_menu.setOnClickListener(new MenuCategoryClickListener(this));
			menu_listview.addView(item_menu);
		}
	}


	public void showGreeting()
	{
		if(AppState.msisdn != null) {
			TextView txt_phone = (TextView)findViewById(R.id.menu_phone);
			// Html.fromHtml turns the font tag into a coloured span, and msisdn is inserted into
			// the markup as it stands.
			txt_phone.setText(Html.fromHtml("Xin chào <font color='blue'>"+AppState.msisdn+"</font>"), TextView.BufferType.SPANNABLE);
		}
	}

	public void initViews() {
		final LayoutInflater inflater =
			(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot true, inflate returns the root, so menu_layout is this MenuLayout
		// itself and the cast holds because it extends LinearLayout.
		LinearLayout menu_layout=(LinearLayout)inflater.inflate(R.layout.menu_layout, this, true);
		menu_layout.findViewById(R.id.menu_phone).setOnClickListener(new MenuFeatureClickListener(this));
		menu_layout.findViewById(R.id.menu_login).setOnClickListener(new MenuItemClickListener(this));
		menu_layout.findViewById(R.id.menu_regis).setOnClickListener(new MenuRegisterClickListener(this));
		menu_layout.findViewById(R.id.btn_detailapp).setOnClickListener(new MenuServiceClickListener(this));
	
		LinearLayout menu_listview=(LinearLayout)menu_layout.findViewById(R.id.menu_listview);
		menu_listview.removeAllViews();

		for(int i = 0; i<AppState.categories.size(); i++) {
			View item_menu = inflater.inflate(R.layout.view_item_menu, null);

			TextView textview=(TextView)item_menu.findViewById(R.id.textview);
			textview.setText(AppState.categories.get(i).name);
			item_menu.setTag(AppState.categories.get(i).categoryId);

			item_menu.setOnClickListener(new MenuCategoryTagClickListener(this));
			menu_listview.addView(item_menu);
		}
	}
}
