/*
 * Parses the update-check response into an UpdateInfo taken from its top-level "data" object.
 */
package com.alvolio.teacher.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fenbevel.utils.MyLogUtil;

public class MainJsonUtils {
	
	private static final String TAG = "MainJsonUtils";

	/**
	 * 更新
	 **/
	public static UpdateInfo readUpdateInfo(String res) {
		UpdateInfo ui = null;
		try {
			JsonParser parser = new JsonParser();
			// A missing "data" gives null. Malformed text, a root that is not an object, or a
			// "data" that is null or not an object throws; the error is logged and null is
			// returned.
			JsonElement je = parser.parse(res).getAsJsonObject().get("data");
			if (je == null) {
				ui = null;
			} else {
				ui = JsonUtils.deserialize(je.getAsJsonObject(),
						UpdateInfo.class);
				return ui;
			}
		} catch (Exception e) {
			MyLogUtil.e(TAG, "readUpdateInfo error + \n " + e);
		}
		return ui;
	}
}
