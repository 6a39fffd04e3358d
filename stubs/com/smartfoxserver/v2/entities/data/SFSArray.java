// Stand-in for the SmartFox data API: SFSArray as an ArrayList of objects.
package com.smartfoxserver.v2.entities.data;

import java.util.ArrayList;
import java.util.List;

public class SFSArray implements ISFSArray {
	private final List<ISFSObject> list = new ArrayList<ISFSObject>();

	public int size() { return list.size(); }
	public ISFSObject getSFSObject(int index) { return list.get(index); }
	public void addSFSObject(ISFSObject value) { list.add(value); }

	@Override
	public String toString() { return list.toString(); }
}
