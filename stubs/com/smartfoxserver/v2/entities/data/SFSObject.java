// Stand-in for the SmartFox data API: SFSObject as a LinkedHashMap; getters give null for a missing key.
package com.smartfoxserver.v2.entities.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Getters convert values rather than cast them: a long read by getInt is cut to int, and any value
 * reads as text, where SmartFox would throw ClassCastException.
 */
public class SFSObject implements ISFSObject {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public void putInt(String key, int value) { map.put(key, value); }
	public void putLong(String key, long value) { map.put(key, value); }
	public void putBool(String key, boolean value) { map.put(key, value); }
	public void putUtfString(String key, String value) { map.put(key, value); }
	public void putSFSObject(String key, ISFSObject value) { map.put(key, value); }
	public void putSFSArray(String key, ISFSArray value) { map.put(key, value); }

	public Integer getInt(String key) {
		Object v = map.get(key);
		return v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : null;
	}

	public Long getLong(String key) {
		Object v = map.get(key);
		return v instanceof Number ? Long.valueOf(((Number) v).longValue()) : null;
	}

	public Boolean getBool(String key) {
		Object v = map.get(key);
		return v instanceof Boolean ? (Boolean) v : null;
	}

	public String getUtfString(String key) {
		Object v = map.get(key);
		return v == null ? null : v.toString();
	}

	public ISFSObject getSFSObject(String key) {
		Object v = map.get(key);
		return v instanceof ISFSObject ? (ISFSObject) v : null;
	}

	public ISFSArray getSFSArray(String key) {
		Object v = map.get(key);
		return v instanceof ISFSArray ? (ISFSArray) v : null;
	}

	public boolean containsKey(String key) { return map.containsKey(key); }

	@Override
	public String toString() { return map.toString(); }
}
