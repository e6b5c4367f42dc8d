/*
 * Gson fills it from the data object of an order answer; CreatePayOrderHandler uses only getMoney
 * from it.
 */
package com.brisania.multisdk.api;

/**
 * An order of the backend, read with Gson.
 */
public class PayBean {

	private int money;
	private String object;
	private String serverId;
	private int type;
	private String refresh_token;

	public int getMoney() {
		return money;
	}

	public String getObject() {
		return object;
	}

	public String getServerId() {
		return serverId;
	}

	public int getType() {
		return type;
	}

	public String getRefresh_token() {
		return refresh_token;
	}
}
