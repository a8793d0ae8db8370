/*
 * Wraps a server reply: a status code, a message, the server time and a raw Result payload. The
 * payload stays a JsonElement so each caller can parse it into the type it expects.
 */
package com.mimevio.shop.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class Conclusion {
	@SerializedName("Result")
	private JsonElement content; // 可能是对象、对象数组或是空

	@SerializedName("Status")
	private int statusCode;

	@SerializedName("Msg")
	private String message;

	@SerializedName("ServerTime")
	private String serverTime;

	private final int RESULT_STATUS_OK = 200;

	/**
	 * True only when the status is exactly 200.
	 */
	public boolean isStatusOK() {
		return statusCode == RESULT_STATUS_OK;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getMessage() {
		return message;
	}

	public JsonElement getContent() {
		return content;
	}

	public String getServerTime() {
		return serverTime;
	}

}
