/*
 * Gson sets these private fields by reflection, and the class only exposes them; a key missing
 * from the JSON leaves its field null or 0.
 */
package com.brisania.multisdk.api;

/**
 * A channel's settings, read with Gson.
 */
public class InitBean {

	private String appid;
	private String appkey;
	private String fgAppid;
	private String fgAdKey;
	private int isFixed;
	/**
	 * ChannelHelper sends true as the screen orientation only when this is 1; any other value
	 * gives false.
	 */
	private int landScape;

	public String getAppid() {
		return appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getFgAppid() {
		return fgAppid;
	}

	public String getFgAdKey() {
		return fgAdKey;
	}

	public int getIsFixed() {
		return isFixed;
	}

	public int getLandScape() {
		return landScape;
	}
}
