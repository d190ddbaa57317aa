/*
 * Supplies a Gallery with one ImageView per drawable id, each stretched with FIT_XY to width by
 * height pixels. getCount, getItem and getView all index the same imageIds array, so positions run
 * from 0 to its length minus one.
 */
package com.valbefen.org.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * One image view a drawable, each width by height pixels, for the leaders' cover flow.
 */
@SuppressWarnings("deprecation")
public class FlowImageAdapter extends BaseAdapter {

	Context context;
	Integer[] imageIds;
	int width, height;

	public FlowImageAdapter(Context c, Integer[] imageIds, int width, int height) {
		this.context = c;
		this.imageIds = imageIds;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it comes. The image, scale type and size below are set on
		// every call, so a recycled view never keeps the image of its previous position.
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setImageResource(imageIds[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
		return imageView;
	}
}
