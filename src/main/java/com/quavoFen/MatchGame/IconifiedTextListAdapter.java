package com.quavoFen.MatchGame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the rows that InventionList adds, in the order they were added. Each row is its own view.
 */
public class IconifiedTextListAdapter extends BaseAdapter {
	private List<IconifiedTextView> mItems = new ArrayList<IconifiedTextView>();

	public void addItem(IconifiedTextView it) {
		mItems.add(it);
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return mItems.get(position);
	}
}
