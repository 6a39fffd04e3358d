// Stand-in for the SmartFox data API: a keyed object of typed values.
package com.smartfoxserver.v2.entities.data;

public interface ISFSObject {
	void putInt(String key, int value);
	void putLong(String key, long value);
	void putBool(String key, boolean value);
	void putUtfString(String key, String value);
	void putSFSObject(String key, ISFSObject value);
	void putSFSArray(String key, ISFSArray value);
	Integer getInt(String key);
	Long getLong(String key);
	Boolean getBool(String key);
	String getUtfString(String key);
	ISFSObject getSFSObject(String key);
	ISFSArray getSFSArray(String key);
	boolean containsKey(String key);
}
