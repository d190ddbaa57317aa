/*
 * Binds a list of NewsModel items to rows of the newlist layout, showing each item's title and
 * description next to a fixed news icon. The adapter reads the caller's list directly, with no
 * copy.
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
import com.valbefen.org.model.NewsModel;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	Context context;
	/**
	 * Raw list: getView casts each element to NewsModel, so an element of any other type throws
	 * ClassCastException when its row is drawn.
	 */
	List newsList;

	public NewsAdapter(Context c, List newsList) {
		this.context = c;
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a null convertView inflates a new row; a recycled row keeps its views, which are
		// looked up again on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.newlist, null);
		}

		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);

		TextView txtSubtitle = (TextView) convertView
				.findViewById(R.id.txtSubtitle);
		ImageView imageNews = (ImageView) convertView.findViewById(R.id.imageNews);

		// The icon is decoded from resources on every bind, whether the row is new or recycled.
		imageNews.setImageBitmap(BitmapFactory
				.decodeResource(context.getResources(),
						R.drawable.news_icon));

		txtTitle.setText(((NewsModel) newsList.get(position)).getNewsTitle());
		txtSubtitle.setText(((NewsModel) newsList.get(position)).getNewsDescription());

		
		return convertView;
	}

}
