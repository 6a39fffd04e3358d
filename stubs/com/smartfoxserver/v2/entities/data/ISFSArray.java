// Stand-in for the SmartFox data API: an ordered list of objects.
package com.smartfoxserver.v2.entities.data;

public interface ISFSArray {
	int size();
	ISFSObject getSFSObject(int index);
	void addSFSObject(ISFSObject value);
}
