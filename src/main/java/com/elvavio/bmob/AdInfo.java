package com.elvavio.bmob;

/**
 * One ad network's setting for a channel: its name (WP, BD or DJ), whether it is on, and its id.
 */
public final class AdInfo {
	private final String name;
	private final boolean open;
	private final String appid;

	public AdInfo(String name, boolean open, String appid) {
		this.name = name;
		this.open = open;
		this.appid = appid;
	}

	public final String getName() {
		return name;
	}

	public final boolean isOpen() {
		return open;
	}

	public final String getAppid() {
		return appid;
	}
}
