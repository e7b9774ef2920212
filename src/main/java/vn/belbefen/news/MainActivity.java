/*
 * Single-activity host that swaps numbered fragments into R.id.content_fragment, tagging each with
 * its number as a string. It also wires a sliding side menu, the action bar buttons and two search
 * fields. Home, category and detail fragments are built once in onCreate and kept in static
 * fields; most other indices get a new fragment per switch. Switch methods read the current tag to
 * choose between updating the showing fragment and replacing it, and they gate the detail page on
 * AppState.subscribed. toggleActionBar and the slide listeners share the static isAnimating flag.
 */
package vn.belbefen.news;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import unnamed.AccountFragment;
import unnamed.AccountStatusFragment;
import unnamed.Article;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.BmiFragment;
import unnamed.CategoryFragment;
import unnamed.CategoryMenuAdapter;
import unnamed.CategoryMenuItemClickListener;
import unnamed.LoginFragment;
import unnamed.LoginOtpFragment;
import unnamed.MainFragment;
import unnamed.MainKeyListener;
import unnamed.NewsDetailFragment;
import unnamed.RegisterFragment;
import unnamed.RegisterPackageFragment;
import unnamed.RemoveViewClickListener;
import unnamed.SearchKeyListener;
import unnamed.SearchResultFragment;
import unnamed.SlideAnimations;

import vn.belbefen.news.views.MenuLayout;
import vn.vinaphone.spc.R;

public class MainActivity extends BaseActivity {

	public SlidingMenu slidingMenu;
	public FragmentManager fragmentManager;
	/**
	 * Last visibility passed to toggleActionBar; -1 matches neither VISIBLE nor GONE.
	 */
	int lastVisibility = -1;
	/**
	 * Set by the slide listeners while a bar slide runs; toggleActionBar ignores requests while it
	 * is true.
	 */
	public static boolean isAnimating = false;

	/**
	 * Static so other classes can reach these instances; each onCreate replaces them.
	 */
	public static MainFragment homeFragment;
	public static CategoryFragment categoryFragment;
	public static NewsDetailFragment detailFragment;
	public static MenuLayout menuLayout;

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		AppEventsLogger.deactivateApp(this);
	}

	/**
	 * Counts presses made while the back stack is empty.
	 */
	int backPressCount = 0;

	// The first back press on the root screen only warns; the second exits the app.
	@Override
	public void onBackPressed() {
		if (fragmentManager.getBackStackEntryCount() == 0) {
			backPressCount++;
			if (backPressCount == 1) {
				showToast("Nhấn thêm 1 lần nữa để thoát", Toast.LENGTH_LONG);
			} else if (backPressCount == 2) {
				super.onBackPressed();
				finish();
				// Ends the process after finish, so static fields such as the shared fragments
				// start fresh on the next launch.
				System.exit(0);
			}

		} else {
			fragmentManager.popBackStack();
			// Resetting here means the exit warning is needed again after navigating back.
			backPressCount = 0;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No saved state is handed on: the screens are built afresh below, so the system re-creates
		// no fragment through its no-argument constructor, which leaves it without a context.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setShadowWidthRes(R.dimen.dp_10);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.dp_120);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, 1);

		menuLayout = new MenuLayout(this);
		slidingMenu.setMenu(menuLayout);
		ApiClient.getLocalIpAddress();

		// Invoke the main-fragment
		fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Only home is added now, under tag "2", the index that switchFragment and the logo click
		// use for home.
		categoryFragment = new CategoryFragment(this, fragmentManager);
		homeFragment = new MainFragment(this, fragmentManager);
		detailFragment = new NewsDetailFragment(this, fragmentManager);
		fragmentTransaction.add(R.id.content_fragment, homeFragment,
				2 + "");
		fragmentTransaction.commit();

		findViewById(R.id.btn_menu).setOnClickListener(this);
		findViewById(R.id.img_logo).setOnClickListener(this);
		findViewById(R.id.btn_actionbar_regis).setOnClickListener(this);
		findViewById(R.id.btn_search_bar).setOnClickListener(this);
		((EditText) findViewById(R.id.text_search_bar))
				.setOnKeyListener(new MainKeyListener(this));
		((EditText) menuLayout.findViewById(R.id.text_search))
				.setOnKeyListener(new SearchKeyListener(this));
		trackScreen(homeFragment.getTag());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_search_bar:
			searchView(v);
			break;
		case R.id.img_logo:
			// Tag "2" is home, so the logo does nothing while home is already showing.
			if (!"2".equals(getCurrentFragmentTag())) {
				switchFragment(2, null);
			}
			break;
		case R.id.btn_menu:
			slidingMenu.toggle();
			break;
		case R.id.btn_actionbar_regis:
			handleRegistration(true);
		}
	}

	/**
	 * The view's tag must hold a category id. With the category page (tag "3") showing, this only
	 * updates AppState.currentCatId and reloads in place. Otherwise switchFragment(3, v) sets the
	 * id and replaces the content. A current tag of "-1" makes the call do nothing.
	 */
	public void switchCategory(View v) {
		String currentFrag = getCurrentFragmentTag();
		if (!currentFrag.equals("-1")) {
			if (currentFrag != null && currentFrag.equals("3")) {
				AppState.currentCatId = Integer.parseInt(v.getTag().toString());
				categoryFragment.reload();
			} else {
				switchFragment(3, v);
			}
			if (slidingMenu.isMenuShowing())
				slidingMenu.showContent();
		}

	}

	/**
	 * Does nothing unless AppState.subscribed is true. The view's tag must be an Article. With tag
	 * "4" showing, the article is swapped in place and its category becomes current. Otherwise
	 * switchFragment(4, v) does the same and replaces the content.
	 */
	public void switchDetailView(View v) {

		if (isSubscribed()) {
			String currentFrag = getCurrentFragmentTag();
			if (currentFrag != null && currentFrag.equals("4")) {
				Article item = (Article) v.getTag();
				AppState.currentCatId = item.catId;
				detailFragment.setNewsItem(item);

			} else {
				switchFragment(4, v);
			}
			if (slidingMenu.isMenuShowing())
				slidingMenu.showContent();
		}
	}

	boolean isSubscribed() {

		return AppState.subscribed;

	}

	/**
	 * Replaces the content with the fragment for index and adds the switch to the back stack,
	 * which onBackPressed pops. If that index is already showing, only the menu is closed. Index 3
	 * needs a view tagged with a category id; index 4 needs an Article tag. Without a
	 * subscription, index 4 shows a toast, calls handleRegistration(false) and returns before
	 * anything is committed.
	 */
	public void switchFragment(int index, View v) {
		String currentFragmentTag = getCurrentFragmentTag();
		if (slidingMenu.isMenuShowing())
			slidingMenu.showContent();
		if (!currentFragmentTag.equals(index + "")) {
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			Fragment frag = null;
			switch (index) {
			// Indices 1, 5–7 and 9–12 build a new fragment each time; 2, 3 and 4 reuse the
			// instances made in onCreate.
			case 1:// BMI
				frag = new BmiFragment(this, fragmentManager);
				break;
			case 2:// Home
				frag = homeFragment;
				break;
			case 3:// Category Page
				frag = categoryFragment;
				AppState.currentCatId = Integer.parseInt(v.getTag().toString());
				categoryFragment.reload();
				break;
			case 4:// News Detail Page
				if (!isSubscribed()) {

					showToast(
							"Bạn chưa đăng kí dịch vụ , vui lòng đăng kí dịch vụ để tiếp tục !",
							Toast.LENGTH_SHORT);
					handleRegistration(false);
					return;

				} else {
					frag = detailFragment;
					Article item = (Article) v.getTag();
					AppState.currentCatId = item.catId;
					detailFragment.setNewsItem(item);
				}
				break;
			case 5:// Dang nhap
				frag = new LoginFragment(this, fragmentManager);
				break;
			case 6:// Dang ky
				frag = new RegisterFragment(this, fragmentManager);
				break;
			case 7:// Dang ky gói cước
				frag = new RegisterPackageFragment(this, fragmentManager);
				break;
			case 8:
				frag = null;
				break;
			case 9:// Trang kết quả tìm kiếm
				frag = new SearchResultFragment(this, fragmentManager);

				break;
			case 10:// Dang nhap lan 2
				frag = new LoginOtpFragment(this, fragmentManager);

				break;
			case 11:
				frag = new AccountStatusFragment(this, fragmentManager);
				break;
			case 12:
				frag = new AccountFragment(this, fragmentManager);
				break;
			default:
				break;
			}

			// Takes effect only if the bar is not already visible and no slide is running; the
			// second call below then does nothing because lastVisibility already matches.
			toggleActionBar(View.VISIBLE);
			// The index string becomes the tag, so the category page later reads back as "3" in
			// getCurrentFragmentTag and the no-op check above.
			fragmentTransaction.replace(R.id.content_fragment, frag, index + "");
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			fragmentTransaction.commit();
			toggleActionBar(View.VISIBLE);
			trackScreen(frag.getTag());
		}
	}

	/**
	 * With a known AppState.msisdn, false shows home's registration choice dialog and true calls
	 * home's startVasLogin. Without an msisdn, either value opens fragment 10.
	 */
	public void handleRegistration(Boolean launchRegister) {

		if (AppState.msisdn != null) {
			if (!launchRegister) {
				homeFragment
						.showChoiceDialog(
								"Thông báo",
								"Bạn chưa đăng kí dịch vụ , để tiếp tục sử dụng bạn vui lòng đăng kí dịch vụ . Bạn có muốn đăng kí không?",
								0,
								2);

			} else {

				homeFragment.startVasLogin();
			}
		} else {
			switchFragment(10, null);
		}
	}

	/**
	 * Returns the tag of whichever fragment occupies R.id.content_fragment; the switch methods
	 * compare it with index strings such as "2" or "4".
	 */
	public String getCurrentFragmentTag() {
		return getFragmentManager().findFragmentById(R.id.content_fragment)
				.getTag();
	}

	public Fragment getCurrentFragment() {
		return getFragmentManager().findFragmentById(R.id.content_fragment);

	}

	public void toggleActionBar(final int visibility) {
		// lastVisibility starts at -1, so the first request always animates. Requests repeating the
		// last state, or made during a slide, are dropped and not retried.
		if (lastVisibility != visibility && !isAnimating) {
			lastVisibility = visibility;
			// The action bar and the qc layout always move together: the bar slides up while qc
			// slides down, and both reverse on show.
			final LinearLayout actionBar = (LinearLayout) findViewById(R.id.action_bar);
			final RelativeLayout qc = (RelativeLayout) findViewById(R.id.qc);

			if (visibility == View.GONE) {
				// Hide Animation
				SlideAnimations.hideSlideUp(actionBar);
				SlideAnimations.hideSlideDown(qc);
			} else {

				SlideAnimations.showSlideDown(actionBar);
				SlideAnimations.showSlideUp(qc);
			}

		}
	}

	/**
	 * Toggles the register button's parent layout rather than the button itself; any value other
	 * than GONE shows it.
	 */
	public void setRegisterButtonVisibility(int visibility) {
		if (visibility == View.GONE) {
			((LinearLayout) findViewById(R.id.btn_actionbar_regis).getParent())
					.setVisibility(View.GONE);
		} else {
			((LinearLayout) findViewById(R.id.btn_actionbar_regis).getParent())
					.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Inflates the category menu overlay and adds it to vg. The overlay click listener and the
	 * list item listener both receive vg and the overlay. The ListView must be the overlay's first
	 * child.
	 */
	public void addMenuView(ViewGroup vg) {

		final RelativeLayout menuView = (RelativeLayout) ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.view_menu_cat, null);
		menuView.setOnClickListener(new RemoveViewClickListener(this, vg,
				menuView));
		ListView listCat = (ListView) menuView.getChildAt(0);
		CategoryMenuAdapter menuAdapter = new CategoryMenuAdapter(this);
		listCat.setAdapter(menuAdapter);
		listCat.setOnItemClickListener(new CategoryMenuItemClickListener(this,
				vg, menuView));

		vg.addView(menuView);

	}

	/**
	 * Takes the EditText itself. A non-empty query is sent as request 4 through an ApiClient bound
	 * to the current fragment, which must be a BaseFragment, and then the field is cleared.
	 */
	public void search(View vg) {
		EditText text = (EditText) vg;
		String query = text.getText().toString();
		if (!query.equals("")) {
			new ApiClient((BaseFragment) getCurrentFragment()).sendRequest(4, query);
			text.setText("");
		}
	}

	/**
	 * Same as search, but reads the text_search field found in the clicked view's parent
	 * RelativeLayout.
	 */
	public void searchView(View vg) {
		EditText text = (EditText) ((RelativeLayout) vg.getParent())
				.findViewById(R.id.text_search);
		String query = text.getText().toString();
		if (!query.equals("")) {
			new ApiClient((BaseFragment) getCurrentFragment()).sendRequest(4, query);
			text.setText("");
		}
	}
}
