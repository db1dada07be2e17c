/*
 * Feeds the rank list from the shared DgBmob.rankList, one row per entry showing its name and
 * value.
 */
package com.elvavio.escape.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavio.bmob.DgBmob;

public final class RankAdapter extends BaseAdapter {
	final Rank rank;
	public RankAdapter(Rank rank, Context context) {
		super();
		this.rank = rank;
		this.inflater=LayoutInflater.from(context);
	}

	private LayoutInflater inflater;
	
	@Override
	public final int getCount() {
		return DgBmob.rankList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Items are their own positions; getView reads row data from the list by position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View ret = inflater.inflate(R.layout.one, null);
    	((TextView)ret.findViewById(R.id.txt_one_name)).setText(DgBmob.rankList.get(position).getName());
    	((TextView)ret.findViewById(R.id.txt_one_point)).setText(DgBmob.rankList.get(position).getValue());
        
    	return ret;
	}
}
