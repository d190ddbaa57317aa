/*
 * Binds a list of EventsModel items to rows of the newlist layout, showing each item's title and
 * description next to a fixed events icon. getCount, getItem and getView all read the caller's
 * list directly, with no copy.
 */
package com.valbefen.org.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbefen.org.in.R;
import com.valbefen.org.model.EventsModel;

import java.util.List;

public class EventsAdapter extends BaseAdapter {
	Context context;
	/**
	 * Raw list: getView casts each element to EventsModel, so an element of any other type throws
	 * ClassCastException when its row is drawn.
	 */
	List eventsList;

	public EventsAdapter(Context c, List newsList) {
		this.context = c;
		this.eventsList = newsList;
	}

	@Override
	public int getCount() {
		return eventsList.size();
	}

	@Override
	public Object getItem(int position) {
		return eventsList.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused as it is, and only a null convertView inflates a new one. The
		// child views are looked up again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.newlist, null);
		}

		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);

		TextView txtSubtitle = (TextView) convertView
				.findViewById(R.id.txtSubtitle);
		ImageView imageEvents = (ImageView) convertView.findViewById(R.id.imageNews);

		// The icon bitmap is decoded from resources on each bind, whether the row is new or
		// recycled.
		imageEvents.setImageBitmap(BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.events_icon));

		txtTitle.setText(((EventsModel) eventsList.get(position)).getEventsTitle());
		txtSubtitle.setText(((EventsModel) eventsList.get(position)).getEventsDescription());

		
		return convertView;
	}
}
