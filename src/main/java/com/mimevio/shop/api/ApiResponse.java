/*
 * Turns server response text into model objects and simple results. Responses are JSON objects
 * with a numeric "Status" and a "Result" payload. Most methods parse with Gson and map either the
 * whole object or its "Result" object through JsonUtil, sometimes copying one extra "Result" field
 * into a ResponseMessage. Every method catches any Throwable, logs it and returns a fallback
 * instead of throwing: null for objects, 0 for counts, false for checks, and a new ResponseMessage
 * for addProduct and sendComment. The two validity checks use org.json instead of Gson.
 */
package com.mimevio.shop.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.momock.util.Logger;
import com.mimevio.shop.model.LoginResult;
import com.mimevio.shop.model.Message;
import com.mimevio.shop.model.ResponseMessage;
import com.mimevio.shop.model.Version;
import com.mimevio.shop.util.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ApiResponse {
	/**
	 * Has no instances; every member is static.
	 */
	private ApiResponse() {

	}

	/**
	 * Maps only the "Result" object, so top-level fields such as Status are absent from the
	 * returned LoginResult. Malformed text or a "Result" that is not an object is logged and gives
	 * null.
	 */
	public static LoginResult getLoginResult(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			JsonObject mJsonObject = jsonObject.getAsJsonObject("Result");
			LoginResult loginResult = JsonUtil.fromJson(mJsonObject, LoginResult.class);
			return loginResult;
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	/**
	 * Follows the same path as getLoginResult but maps "Result" into a Version.
	 */
	public static Version getVersion(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			JsonObject mJsonObject = jsonObject.getAsJsonObject("Result");
			Version version = JsonUtil.fromJson(mJsonObject, Version.class);
			return version;
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	/**
	 * Parses exactly like getLoginResult: "Result" is mapped into a LoginResult, or null is
	 * returned on any failure.
	 */
	public static LoginResult getLoginResultForAccountInfo(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			JsonObject mJsonObject = jsonObject.getAsJsonObject("Result");
			return JsonUtil.fromJson(mJsonObject, LoginResult.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	/**
	 * Parses the same way as getLoginResultForAccountInfo.
	 */
	public static LoginResult getAccountInfo(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			JsonObject mJsonObject = jsonObject.getAsJsonObject("Result");
			return JsonUtil.fromJson(mJsonObject, LoginResult.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	/**
	 * A missing "Result" makes get return null and the call throw, so the method logs and returns
	 * 0, as it does for a non-numeric value. Gson's getAsInt turns the string "5" into 5. A zero
	 * therefore cannot distinguish failure from a real count of zero.
	 */
	public static int getNewCommentNum(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			return jsonObject.get("Result").getAsInt();
		} catch (Throwable e) {
			Logger.error(e);
			return 0;
		}
	}

	/**
	 * Follows the same rule as getNewCommentNum: the integer "Result", or 0 on any failure.
	 */
	public static int getBuyerNewOrderNum(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			return jsonObject.get("Result").getAsInt();
		} catch (Throwable e) {
			Logger.error(e);
			return 0;
		}
	}

	/**
	 * Follows the same rule again: 0 covers both an empty count and an unreadable response.
	 */
	public static int getNewProductNumOfMyFollower(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			return jsonObject.get("Result").getAsInt();
		} catch (Throwable e) {
			Logger.error(e);
			return 0;
		}
	}

	/**
	 * Maps the whole response object, Status included, into a ResponseMessage; returns null on any
	 * failure.
	 */
	public static ResponseMessage invitationCode(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage getResponseMessage(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}

	}

	/**
	 * Unlike most methods here, failure gives a new ResponseMessage rather than null, so callers
	 * always receive an object.
	 */
	public static ResponseMessage addProduct(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return new ResponseMessage();
		}
	}

	/**
	 * Uses the same non-null fallback as addProduct.
	 */
	public static ResponseMessage sendComment(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return new ResponseMessage();
		}
	}

	// 回复评论
	public static boolean sendCommentReply(String response) {
		// Starts as false, so any Status other than 200 yields false.
		boolean result = false;
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			// A missing "Status" makes get return null, which throws inside the try and ends in
			// false.
			if (jsonObject.get("Status").getAsInt() == 200) {
				result = true;
			}
		} catch (Throwable e) {
			Logger.error(e);
			return false;
		}
		return result;
	}

	public static ResponseMessage permission(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage canclePermission(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage addOrDeleteAddress(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage saveOrder(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			ResponseMessage mResponseMessage = JsonUtil.fromJson(jsonObject, ResponseMessage.class);
			// The order id is read after the base mapping. If "Result" or "OrderId" is missing, or
			// OrderId is JSON null, the exception discards the whole message and null is returned.
			mResponseMessage.orderId = jsonObject.getAsJsonObject("Result").get("OrderId").getAsString();
			return mResponseMessage;
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage payOrder(String response) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			ResponseMessage mResponseMessage = JsonUtil.fromJson(jsonObject, ResponseMessage.class);
			JsonObject mJsonObject = jsonObject.getAsJsonObject("Result");
			// "PayUrl" must be present. A missing key makes get return null and the whole method
			// return null, while an explicit JSON null just leaves payUrl unset.
			if (mJsonObject.get("PayUrl").isJsonNull() == false) {
				mResponseMessage.payUrl = mJsonObject.get("PayUrl").getAsString();
			}
			// "EncryptStr" is optional: the has check covers the missing key, so the field is set
			// only when present and not JSON null.
			if (mJsonObject.has("EncryptStr") && mJsonObject.get("EncryptStr").isJsonNull() == false) {
				mResponseMessage.encryptStr = mJsonObject.get("EncryptStr").getAsString();
			}

			return mResponseMessage;
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage getUploadImageUrl(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			ResponseMessage mResponseMessage = JsonUtil.fromJson(jsonObject, ResponseMessage.class);
			// Follows the same pattern as saveOrder: without "Result.PicUrl" the method returns
			// null, not a message with an empty URL.
			mResponseMessage.picUrl = jsonObject.getAsJsonObject("Result").get("PicUrl").getAsString();
			return mResponseMessage;
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage getAddressId(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			ResponseMessage mResponseMessage = JsonUtil.fromJson(jsonObject, ResponseMessage.class);
			// Likewise, a missing "Result.AddressId" discards the mapped message and returns null.
			mResponseMessage.addressId = jsonObject.getAsJsonObject("Result").get("AddressId").getAsString();
			return mResponseMessage;
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static ResponseMessage getChangeDescription(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonResult).getAsJsonObject();
			return JsonUtil.fromJson(jsonObject, ResponseMessage.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static List<Message> getMessageList(String jsonResult) {
		try {
			JsonParser parser = new JsonParser();
			// "Result" must be an array; an object or a missing key throws and gives null. Each
			// array element is mapped to a Message.
			JsonArray jsonArray = parser.parse(jsonResult).getAsJsonObject().getAsJsonArray("Result");
			return JsonUtil.fromJsonToList(jsonArray, Message.class);
		} catch (Throwable e) {
			Logger.error(e);
			return null;
		}
	}

	public static boolean isResponseCorrect(String jsonResult) {
		try {
			// nextValue reads the first JSON value. A top-level array or string fails the cast to
			// JSONObject, which is caught and gives false.
			JSONTokener jsonTokener = new JSONTokener(jsonResult);
			if (jsonTokener != null) {
				JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				// getInt throws when "Status" is missing or not numeric, so such responses count
				// as incorrect. org.json also accepts a numeric string, so {"Status":"200"} gives
				// true.
				int status = jsonObject.getInt("Status");
				if (status == 200)
					return true;
				else
					return false;
			}
			return false;
		} catch (Throwable e) {
			Logger.error(e);
			return false;
		}
	}

	/**
	 * True only when Status is 200 and Result.Catalogs is a non-empty array.
	 * {"Status":200,"Result":{"Catalogs":[]}} gives false, and a missing Result or Catalogs throws
	 * and also gives false.
	 */
	public static boolean isSpecifsResponseCorrect(String json) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			if (jsonTokener != null) {
				JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
				if (jsonObject.getInt("Status") == 200) {
					JSONObject result = jsonObject.getJSONObject("Result");
					JSONArray catalogs = result.getJSONArray("Catalogs");
					if (catalogs.length() > 0)
						return true;
				}
			}
			return false;
		} catch (Throwable ex) {
			Logger.error(ex);
			return false;
		}
	}
}
