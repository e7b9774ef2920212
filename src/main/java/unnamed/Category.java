/*
 * Plain holder for one category entry, filled field by field by ResponseParser.parseCategories.
 */
package unnamed;

public class Category {
	public int categoryId;
	public String name;
	public String parentCatId;
	public int status;
	public String lastUpdate;
	public String friendlyUrl;
	
	public Category() {	}
}
