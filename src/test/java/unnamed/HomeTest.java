package unnamed;

import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

public class HomeTest extends AppTestBase {
	@Test
	public void homeListsFeaturedHotNewsCategoriesAndBanner() {
		MainActivity a = startMain();
		ListView list = (ListView) MainFragment.mainView.findViewById(R.id.listView1);
		assertTrue(AppState.featuredList.size() > 0);
		assertEquals(AppState.featuredList.size() + 1, list.getAdapter().getCount());
	}
}
