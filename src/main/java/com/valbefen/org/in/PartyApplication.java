/*
 * Initialises the shared image loader with default settings and copies the asset lists on every
 * start. FileOutputStream truncates an existing file, so the stored copies are replaced by the
 * shipped ones each time.
 */
package com.valbefen.org.in;

import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs when the program starts: readies the image loader that GridAdapter uses, and puts the
 * office-bearer lists shipped in assets/xmls where the organisation screens read them,
 * <external storage>/Aicc/xmls.
 */
public class PartyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		File xmls = new File(Environment.getExternalStorageDirectory(), "Aicc/xmls");
		// mkdirs returns false both when the folder exists and when it cannot be made. Neither
		// case stops the copy; a folder that is missing makes FileOutputStream throw, and that is
		// caught below.
		xmls.mkdirs();
		try {
			for (String name : getAssets().list("xmls")) {
				InputStream in = getAssets().open("xmls/" + name);
				OutputStream out = new FileOutputStream(new File(xmls, name));
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
			}
		} catch (IOException e) {
			// An IOException stops the remaining files, and the files already copied stay.
			e.printStackTrace();
		}
	}
}
