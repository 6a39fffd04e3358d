/*
 * Makes the list look endless by reporting Integer.MAX_VALUE items whenever there is at least one
 * view. Positions wrap with a modulo, so with 3 views position 7 shows views[1].
 */
package com.google.o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// Endless adapter over the login's page views: position p shows views[p % size].
public final class PageAdapter extends BaseAdapter {

	final Context context;
	final ArrayList<View> views;

	public PageAdapter(Context context, ArrayList<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views == null || views.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return views.get(position % views.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored. The same View object is returned for every position with the
		// same remainder.
		return views.get(position % views.size());
	}
}
