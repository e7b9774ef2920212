package unnamed;

/**
 * Enum used to differentiate various different types of trackers within the app.
 */
public enum TrackerType {
	/**
	 * Declaration order sets each ordinal(), so reordering changes those values.
	 */
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}
