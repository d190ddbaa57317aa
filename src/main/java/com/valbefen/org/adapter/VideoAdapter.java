/*
 * Feeds a list with VideoModel rows, inflating the video layout only when no view is recycled and
 * setting its textheading text to the video's title. getItem hands back the VideoModel itself, so
 * a click handler can read the rest of the row.
 */
package com.valbefen.org.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbefen.org.in.R;
import com.valbefen.org.model.VideoModel;

import java.util.List;

/**
 * Shows each VideoModel as one video row with its title.
 */
public class VideoAdapter extends BaseAdapter {

	Context context;
	List videoList;

	public VideoAdapter(Context c, List videoList) {
		this.context = c;
		this.videoList = videoList;
	}

	@Override
	public int getCount() {
		return videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the layout parameters of the layout's root are dropped
			// and the list supplies its own.
			convertView = LayoutInflater.from(context).inflate(R.layout.video, null);
		}
		TextView textHeading = (TextView) convertView.findViewById(R.id.textheading);
		textHeading.setText(((VideoModel) videoList.get(position)).getVideoTitle());
		return convertView;
	}
}
