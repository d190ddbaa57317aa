/*
 * Shows a grid of gallery images that are kept as JPEG files under an Aicc/Media folder on
 * external storage, with a local repository row for each file. When a connection is present,
 * onCreate starts the background task Image. If the repository is empty, the task seeds it with
 * six bundled drawables. Otherwise it asks the web service for entries after the id from
 * getUnique, then downloads and saves each image and records it. When the task finishes,
 * onTaskCompleted rebuilds the grid adapter and dismisses the loading dialog. The task survives
 * configuration changes through onRetainNonConfigurationInstance and attach, and the saved locale
 * string is re-applied in onRestoreInstanceState.
 */
package com.valbefen.org.in;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.GridView;

import com.valbefen.org.adapter.GridViewImageAdapter;
import com.valbefen.org.model.ImageGalleryModel;
import com.valbefen.org.util.ImageRepository;
import com.valbefen.org.util.ServiceHandler;
import com.valbefen.org.util.StatusCheckerUtility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageGalleryActivity extends Activity {
	ImageRepository imageRepository;
	ImageGalleryModel imageGalleryModel;
	Locale myLocale;
	File SDCardRoot;
	GridViewImageAdapter imageAdapter;
	protected static final int LOADING_DIALOG = 0;
	Locale current;
	Bitmap bitmap;
	ProgressDialog dialog;
	String imageName;
	int index = 0;
	GridView gridViewImage;
	GridViewImageAdapter grAdapter;
	/**
	 * The running or retained background task; onCreate either creates it or takes it back from
	 * the previous instance.
	 */
	private Image task = null;
	int id;
	String jsonString;
	/**
	 * Holds the last parsed array; callWebService only replaces it when the response is non-null.
	 */
	JSONArray GetImageResult = null;
	private static final String TAG_LIST = "GetImageGalleryResult";
	private static final String TAG_ID = "AID";
	private static String tag_image_link = "BImageLink";
	private static String url = "http://api.example/AICC_ImageGallery.svc/Image?id=";
	/**
	 * Nothing in the shown code changes this flag, so onTaskCompleted always tries to dismiss the
	 * dialog.
	 */
	private boolean mShownDialog = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagegallery);
		current = getResources().getConfiguration().locale;
		gridViewImage = (GridView) findViewById(R.id.gridImage);
		// mkdir creates only this one level, which works because the external storage root already
		// exists.
		SDCardRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Aicc/");
		if (!SDCardRoot.exists()) {
			SDCardRoot.mkdir();
		}
		// This is null on a first launch; after a configuration change it is the task returned by
		// onRetainNonConfigurationInstance.
		Object retained = getLastNonConfigurationInstance();
		if ((StatusCheckerUtility.isConnected(this))) {
			// Reattaching keeps a download that is in progress from starting again, and attach
			// replays completion if the task finished while detached.
			if (retained instanceof Image) {
				task = (Image) retained;
				task.attach(this);
			} else {
				task = new Image(this);
				task.execute();
			}
		} else {
			// If connection is not present go for local database
			try {
				// The offline path reads the repository and seeds it on the main thread, with no
				// loading dialog.
				imageRepository = new ImageRepository(this);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// cehck whether table contains any record
			if (imageRepository.getAll().size() == 0) {

				saveImagetoSdcard();
			}

			// call the method for display image gallery
			callAdapter();
		}

	}

	@Deprecated
	@Override
	/**
	 * Keeps the running Image task across configuration changes when a
	 * connection is present.
	 */
	public Object onRetainNonConfigurationInstance() {
		Image task = null;
		if (StatusCheckerUtility.isConnected(this) && this.task != null) {
			// Detaching keeps the finishing task from calling onTaskCompleted on the instance that
			// is being destroyed.
			this.task.detach();
			task = this.task;
		}
		return (task);
	}

	private class Image extends AsyncTask<Void, Void, Void> {
		ImageGalleryActivity activity = null;
		/**
		 * Set in onPostExecute so that a later attach can still deliver completion to a new
		 * activity.
		 */
		boolean completed;

		Image(ImageGalleryActivity activity) {
			attach(activity);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// These assignments go to the outer instance that created the task, not to one
				// attached later, which is why onTaskCompleted opens its own repository.
				imageRepository = new ImageRepository(ImageGalleryActivity.this);
				if (imageRepository.getAll().size() == 0) {
					saveImagetoSdcard();
				} else {
					id = imageRepository.getUnique();
					callWebService(id);
				}
			} catch (Exception e) {
				// After a failure onPostExecute still runs, so the loading dialog is still
				// dismissed and the grid shows whatever rows exist.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			completed = true;
			notifyActivityTaskCompleted();
		}

		void detach() {
			activity = null;
		}

		void attach(ImageGalleryActivity activity) {
			this.activity = activity;

			if (completed) {
				notifyActivityTaskCompleted();
			}
		}

		private void notifyActivityTaskCompleted() {
			// The activity is null between detach and attach; completion then waits until attach
			// sees completed set.
			if (null != activity) {

				activity.onTaskCompleted();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows LOADING_DIALOG, which is not cancelable; onTaskCompleted dismisses it.
			activity.showDialog(LOADING_DIALOG);

		}
	}

	public void saveImagetoSdcard() {
		// The two arrays are parallel, so index i pairs a drawable with the file name it is saved
		// under.
		Integer[] mThumbIds = { R.drawable.main, R.drawable.image_a,
				R.drawable.image_b, R.drawable.image_c, R.drawable.image_d,
				R.drawable.image_e };
		String[] mname = { "main", "image_a", "image_b", "image_c", "image_d",
				"image_e" };

		for (int i = 0; i < mThumbIds.length; i++) {
			System.out.println(mThumbIds[i]);

			Bitmap btm = BitmapFactory.decodeResource(this.getResources(),
					mThumbIds[i]);
			// The result of storeImage is ignored, so a row is added even if the file write
			// failed.
			storeImage(btm, mname[i]);
			try {
				imageRepository = new ImageRepository(this);
				imageGalleryModel = new ImageGalleryModel();
				// Every seeded row gets image id 1.
				imageGalleryModel.setImageID(1);
				// This path matches the one storeImage writes, for example
				// SDCardRoot/Media/image_a.
				imageGalleryModel.setImagePath(SDCardRoot.getAbsolutePath()
						+ "/Media/" + mname[i]);
				imageRepository.create(imageGalleryModel);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true only after the compressed bytes are flushed and the stream is closed; any
	 * FileNotFoundException or IOException is logged and gives false.
	 */
	public boolean storeImage(Bitmap btm, String mname) {
		boolean b = false;
		try {
			File temp = new File(SDCardRoot.getAbsolutePath() + "/Media");
			if (!temp.exists()) {
				temp.mkdir();
			}
			String filePath = temp.getAbsolutePath() + "/" + mname;
			FileOutputStream fileOutputStream = new FileOutputStream(filePath);
			BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
			// The bitmap is written as JPEG at quality 50 whatever the name, which carries no
			// extension of its own.
			btm.compress(Bitmap.CompressFormat.JPEG, 50, bos);

			bos.flush();
			bos.close();
			b = true;
		} catch (FileNotFoundException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
		} catch (IOException e) {
			Log.w("TAG", "Error saving image file: " + e.getMessage());
		}
		return b;
	}

	public void callWebService(int id) {
		try {
			ServiceHandler sh = new ServiceHandler();
			// The id is appended to the query string, so id 7 requests "...Image?id=7"; the second
			// argument 1 is passed through to ServiceHandler.
			jsonString = sh.makeServiceCall(url
					+ id, 1);
			Log.d("Response: ", "> " + jsonString);
			if (jsonString != null) {
				JSONObject jsnobject = new JSONObject(jsonString);
				GetImageResult = jsnobject.getJSONArray(TAG_LIST);
			}
			// If GetImageResult is still null here, the loop throws and the catch below ends the
			// method with no rows added.
			for (int i = 0; i < GetImageResult.length(); i++) {
				imageGalleryModel = new ImageGalleryModel();
				imageGalleryModel.setImageID(GetImageResult.getJSONObject(i).getInt(TAG_ID));
				String imageNewName = GetImageResult.getJSONObject(i).getString(tag_image_link);
				// The service marks entries with no image by this text; each such entry gets the
				// launcher icon saved under its own id.
				if (imageNewName.equals("Not available")) {
					// Stored under its own id, so no other image's file is overwritten.
					imageName = "/" + imageGalleryModel.getImageID();
					bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					storeImage(bitmap, imageName);
					imageGalleryModel.setImagePath(SDCardRoot.getAbsolutePath() + "/Media" + imageName);
				} else {
					bitmap = getBitmapImage(imageNewName);
					index = imageNewName.lastIndexOf("/");
					imageName = imageNewName.substring(index, imageNewName.length());
					if (bitmap != null) {
						storeImage(bitmap, imageName);
						imageGalleryModel.setImagePath(SDCardRoot.getAbsolutePath() + "/Media" + imageName);
					} else {
						// If the download fails, the launcher icon is saved under the downloaded
						// file's name, so the entry still gets a file.
						bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
						storeImage(bitmap, imageName);
						imageGalleryModel.setImagePath(SDCardRoot.getAbsolutePath() + "/Media" + imageName);
					}
				}
				// Each entry gets its own row, even when the service returns entries that are
				// already stored.
				imageRepository.create(imageGalleryModel);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Downloads the image at the given address and decodes it to a Bitmap.
	 * 
	 * @param image address of the image
	 * @return the decoded image, or null if it could not be loaded
	 */
	public Bitmap getBitmapImage(String image) {
		URL feedImage;
		Bitmap img = null;
		if (image != null) {
			try {
				feedImage = new URL(image);

				HttpURLConnection conn = (HttpURLConnection) feedImage
						.openConnection();
				InputStream is = conn.getInputStream();

				img = BitmapFactory.decodeStream(is);
			} catch (Exception e) {
			}
		}
		return img;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (current != null) {
			String currentLocale = current.toString();
			// onRestoreInstanceState reads this key to re-apply the same language.
			outState.putString("selectedLocale", currentLocale);
		}
	}

	public void callAdapter() {
		// Masked so only the size class remains. Extra-large and large, normal and small screens
		// get an adapter, with 250, 110 and 75 passed respectively; an undefined size class leaves
		// the grid without one.
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			// Each adapter takes a snapshot of the repository rows at the moment it is built, so
			// callAdapter must run again after new rows are added.
			grAdapter = new GridViewImageAdapter(this, 250, imageRepository.getAll());
			gridViewImage.setAdapter(grAdapter);
			grAdapter.notifyDataSetChanged();
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			grAdapter = new GridViewImageAdapter(this, 110, imageRepository.getAll());
			gridViewImage.setAdapter(grAdapter);
			grAdapter.notifyDataSetChanged();
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			grAdapter = new GridViewImageAdapter(this, 75, imageRepository.getAll());
			gridViewImage.setAdapter(grAdapter);
			grAdapter.notifyDataSetChanged();
			break;
		case R.id.btnEng:
			Locale current = getResources().getConfiguration().locale;
			if (current.toString().equals("hi")) {
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// Starting a fresh instance and finishing this one reloads all resources in the
				// changed locale.
				Intent refresh = new Intent(ImageGalleryActivity.this, ImageGalleryActivity.class);
				startActivity(refresh);
				finish();
			}
			break;
		case R.id.btnHindi:
			myLocale = new Locale("hi");
			Resources res = getResources();
			// Change locale settings in the app.
			DisplayMetrics dm = res.getDisplayMetrics();
			android.content.res.Configuration conf = res.getConfiguration();
			conf.locale = myLocale;
			res.updateConfiguration(conf, dm);
			Intent refresh = new Intent(ImageGalleryActivity.this, ImageGalleryActivity.class);
			startActivity(refresh);
			finish();
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Reads the key written by onSaveInstanceState. Either branch recreates this screen,
			// keeping the retained task, when it was built in another language.
			Locale shown = current;
			current = new Locale(savedInstanceState.getString("selectedLocale"));
			// Any saved value other than "hi" falls back to the device default locale.
			if (!current.toString().equals("hi")) {
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = Locale.getDefault();
				res.updateConfiguration(conf, dm);
				// When the recreated instance restores, its current already equals the applied
				// locale, so this comparison stops recreate from looping.
				if (!conf.locale.equals(shown)) {
					recreate();
				}

			} else {
				myLocale = new Locale("hi");
				Resources res = getResources();
				// Change locale settings in the app.
				DisplayMetrics dm = res.getDisplayMetrics();
				android.content.res.Configuration conf = res.getConfiguration();
				conf.locale = myLocale;
				res.updateConfiguration(conf, dm);
				if (!conf.locale.equals(shown)) {
					recreate();
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Only the loading dialog is built here; any other id is handled by the superclass.
		case LOADING_DIALOG:
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("Loading images ...");
			dialog.setIndeterminate(true);
			// Because the dialog can't be cancelled, it stays on screen until onTaskCompleted
			// dismisses it.
			dialog.setCancelable(false);
			return dialog;
		}
		return super.onCreateDialog(id);
	}

	private void onTaskCompleted() {
		try {
			// A fresh repository is opened on this instance because the task may have assigned its
			// repository to an earlier instance.
			imageRepository = new ImageRepository(this);
			callAdapter();
			if (this.mShownDialog) {
				// Any exception from dismissing, such as a dialog that was never shown on this
				// instance, is caught below.
				dismissDialog(LOADING_DIALOG);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
