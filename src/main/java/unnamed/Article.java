package unnamed;

/**
 * One article as ResponseParser fills it; CategorySection adds the featured and block fields.
 */
public class Article {
	public int id;
	public int catId;
	public String title;
	public String sapo;
	public String imgUrl;
	public String videoUrl;
	public String lastUpdate;
	public String friendlyUrl;
	public String featureImg;
}
