/*
 * Wraps a JSONObject and reads values from it, falling back across letter case and returning a
 * default instead of throwing when no key matches.
 */
package com.seldevia.wdk.extnnative.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONWrapper extends JSONObject {

	/**
	 * All three lookups read from this object, not from the inherited JSONObject state.
	 */
	JSONObject input;

	public JSONWrapper(JSONObject input) {
		this.input = input;

	}

	@Override
	public String getString(String key) {
		String value = null;
		// Tries the key as given, then lower case, then upper case: for "TabId" that is "TabId",
		// "tabid", "TABID". Null is returned if all fail, and only the last failure is logged.
		try {
			value = this.input.getString(key);
		} catch (JSONException ex) {
			try {
				value = this.input.getString(key.toLowerCase());
			} catch (JSONException ex1) {
				try {
					value = this.input.getString(key.toUpperCase());
				} catch (JSONException ex2) {
					NativeLogging.getInstance().debug(ex2.getMessage());
				}
			}

		}
		return value;

	}

	@Override
	public int getInt(String key) {
		// Returned when none of the three spellings yields an int.
		int value = 1;
		try {
			value = this.input.getInt(key);
		} catch (JSONException ex) {
			try {
				value = this.input.getInt(key.toLowerCase());
			} catch (JSONException ex1) {
				try {
					value = this.input.getInt(key.toUpperCase());
				} catch (JSONException ex2) {
					NativeLogging.getInstance().debug(ex2.getMessage());
				}
			}

		}
		return value;

	}

	public int getTabId(String key) {
		int value = 1;
		// Unlike getInt, only the exact key is tried. On failure every key present is logged
		// between rule lines, and 1 is returned.
		try {
			value = this.input.getInt(key);
		} catch (Exception ex) {
			NativeLogging.getInstance().debug(
					"Exception while getting tabId: " + ex);
			Iterator iter = this.input.keys();
			NativeLogging.getInstance().debug(
					"______________________________________________");
			while (iter.hasNext()) {

				String str = (String) iter.next();
				NativeLogging.getInstance().debug(str);
			}
			NativeLogging.getInstance().debug(
					"______________________________________________");

			NativeLogging.getInstance().error("Exception occurred: ", ex);
		}
		return value;

	}
}
