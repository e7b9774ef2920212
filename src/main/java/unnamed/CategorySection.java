/*
 * Article subtype used for each entry of AppState.featuredList: a featured article, the hot-news
 * group, or a category with its own article list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CategorySection extends Article {
	public String categoryName;
	public boolean isFeatured;
	public List<Article> articles = new ArrayList();
	public boolean hasHotNews;
}
