/*
 * Looks up one NewsModel through NewsRepository by the NEWS_ID extra (0 when absent) and puts its
 * title, date and description into the detail layout.
 */
package com.valbefen.org.in;

import android.os.Bundle;
import android.widget.TextView;

import com.valbefen.org.model.NewsModel;
import com.valbefen.org.util.NewsRepository;

/**
 * Detail page of one stored news item, chosen by the "NEWS_ID" extra (the news id).
 */
public class NewsDetailActivity extends HeaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUp(R.layout.newsdetail);
		try {
			NewsModel newsModel = new NewsRepository(this).getById(getIntent().getIntExtra("NEWS_ID", 0));
			((TextView) findViewById(R.id.txtTitleComplete)).setText(newsModel.getNewsTitle());
			((TextView) findViewById(R.id.txtDateDetail)).setText(newsModel.getPublishDate());
			((TextView) findViewById(R.id.txtDescription)).setText(newsModel.getNewsDescription());
		} catch (Exception e) {
			// Any exception from the lookup or the views is only printed, and the screen keeps the
			// layout's own text.
			e.printStackTrace();
		}
	}
}
