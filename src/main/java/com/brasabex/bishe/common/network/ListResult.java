package com.brasabex.bishe.common.network;

import java.util.List;

public class ListResult extends ApiResponse {

	/**
	 * A raw list whose elements are of the endpoint's model class.
	 */
	public List itemList;

	/**
	 * These keep the server's string values unconverted.
	 */
	public String page;
	public String pagesize;

}
