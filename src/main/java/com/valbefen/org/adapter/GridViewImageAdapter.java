/*
 * Feeds a grid with ImageGalleryModel rows: each cell is a size by size ImageView, centre-cropped,
 * showing the bitmap decoded from the row's stored image path. The raw List must hold only
 * ImageGalleryModel objects, because getView casts each item to that type.
 */
package com.valbefen.org.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valbefen.org.model.ImageGalleryModel;

import java.util.List;

/**
 * Shows each stored gallery image, decoded from its file, in a square of size pixels.
 */
public class GridViewImageAdapter extends BaseAdapter {

	Context context;
	int size;
	List imageList;

	public GridViewImageAdapter(Context c, int size, List imageList) {
		this.context = c;
		this.size = size;
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The file is decoded in full on every call, including when a recycled cell scrolls back
		// in. When decodeFile cannot read the path it gives null, and the cell shows no image.
		imageView.setImageBitmap(BitmapFactory.decodeFile(
				((ImageGalleryModel) imageList.get(position)).getImagePath()));
		return imageView;
	}
}
