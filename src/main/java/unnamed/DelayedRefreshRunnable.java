package unnamed;

/**
 * Runnable whose run only calls refresh on the stored RefreshHost.
 */
class DelayedRefreshRunnable implements Runnable {
	final RefreshHost owner;
	DelayedRefreshRunnable(RefreshHost owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.refresh();

	}
}
