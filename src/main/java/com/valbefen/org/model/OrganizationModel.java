/*
 * Holds display data for one listed person and fetches that person's picture. loadImage records
 * the adapter and context, points SDCardRoot at the Aicc folder on external storage, and starts
 * ImageLoadTask when the device is connected and imageLink is non-empty. The task downloads the
 * bitmap with getBitmapImage on a background thread, keeps it in image and saves a JPEG copy
 * through storeImage. Back on the main thread it writes the URL into imageLink or SdCardPath and
 * asks the adapter to redraw.
 */
package com.valbefen.org.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.valbefen.org.adapter.GridAdapter;
import com.valbefen.org.util.StatusCheckerUtility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OrganizationModel {

	public int id;
	public String candidateNameEng;
	public String addressEng;
	public String designationEng;
	public String departmentEng;
	public String primaryContact;
	public String email;
	public String imageLink;
	public String SdCardPath;
	/**
	 * Written by ImageLoadTask off the main thread; it stays null until a download decodes.
	 */
	public Bitmap image;
	public GridAdapter gridAdapter;
	/**
	 * Kept so that onPostExecute can check connectivity again when the download ends.
	 */
	public Context context;
	public String getImageLink() {
		return imageLink;
	}
	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}
	public String getSdCardPath() {
		return SdCardPath;
	}
	public void setSdCardPath(String sdCardPath) {
		SdCardPath = sdCardPath;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCandidateNameEng() {
		return candidateNameEng;
	}
	public void setCandidateNameEng(String candidateNameEng) {
		this.candidateNameEng = candidateNameEng;
	}
	public String getAddressEng() {
		return addressEng;
	}
	public void setAddressEng(String addressEng) {
		this.addressEng = addressEng;
	}
	public String getDesignationEng() {
		return designationEng;
	}
	public void setDesignationEng(String designationEng) {
		this.designationEng = designationEng;
	}
	public String getDepartmentEng() {
		return departmentEng;
	}
	public void setDepartmentEng(String departmentEng) {
		this.departmentEng = departmentEng;
	}
	public String getPrimaryContact() {
		return primaryContact;
	}
	public void setPrimaryContact(String primaryContact) {
		this.primaryContact = primaryContact;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}	
	
	public GridAdapter getGridAdapter() {
		return gridAdapter;
	}
	public void setGridAdapter(GridAdapter gridAdapter) {
		this.gridAdapter = gridAdapter;
	}
	
	public void loadImage(GridAdapter adapter,Context context) {
		gridAdapter=adapter;
		this.context=context;
		// Set on every call; storeImage builds its path from this field, so calling storeImage
		// before loadImage leaves it null and throws NullPointerException.
		SDCardRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Aicc/");
    	if(StatusCheckerUtility.isConnected(context) )
    	{
		if (imageLink != null && !imageLink.equals("")) {

			// Each call starts a new download, and AsyncTask.execute must be called on the main
			// thread.
			new ImageLoadTask().execute(imageLink);
		}
    	}
	}

	private class ImageLoadTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			Log.i("ImageLoadTask", "Loading image...");
		}

		@Override
		protected String doInBackground(String... params) {
			Log.i("ImageLoadTask",	"Attempting to load image URL: " + params[0]);
			try {

				imagePath=params[0];
				image = getBitmapImage(imagePath);
				
				index = imagePath.lastIndexOf("/");
				// index is the position of the last slash, so the name keeps that slash: for
				// x/y/b.jpg, index is 3 and imageName is /b.jpg, which storeImage appends to the
				// folder path.
				imageName = (imagePath.equals("Not available") || index < 0) ? "Not Available"
						: imagePath.substring(index, imagePath.length());
				if(image!=null)
				{
					storeImage(image,imageName);
				}
				
				// The URL is returned even when no bitmap was decoded, because getBitmapImage
				// returns null instead of throwing; null comes back only if another exception
				// escapes, and onPostExecute reports that as a failure.
				return params[0];
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... values) {

		}

		@Override
		protected void onPostExecute(final String response) {

			if (response != null) {
				Log.i("ImageLoadTask", "Successfully loaded   image");
				// Connectivity is checked again because it may have changed during the download;
				// both branches store the same URL string that was passed to execute.
				if(StatusCheckerUtility.isConnected(context))
				{
					imageLink= response;
				}
				else
				{
					SdCardPath=response;
				}
				// loadImage may receive a null adapter, in which case nothing is redrawn.
				if(gridAdapter!=null){
				gridAdapter.notifyDataSetChanged();
				}
			}

			else {
				Log.e("ImageLoadTask", "Failed to load  image");
			}

		}

	}
	
	  // Stores the image in the app's folder on external storage.
    String imageName;
    String imagePath;
    int index=0;

    File SDCardRoot;
	      public  boolean storeImage(Bitmap image,String mname) {

	             boolean result=false;
	           try {
	        	   File file = new File(SDCardRoot.getAbsolutePath() + "/.OfficeBearer");
	        		// mkdir creates only the last folder, so if Aicc does not exist the output
	        		// stream fails with FileNotFoundException and the method returns false.
	        		if (!file.exists())
	        			file.mkdir();
	        		        		
	        		String mPath = file.getAbsolutePath()+mname;
	 	            System.out.println("####"+mPath);
	 	            FileOutputStream fOut = new FileOutputStream(mPath);
	 	            BufferedOutputStream bos = new BufferedOutputStream(fOut);
	                 // The image is always saved as JPEG at quality 50, whatever format the source
	                 // had, while the file name keeps the original extension.
	                 image.compress(Bitmap.CompressFormat.JPEG, 50, bos);
	                 
	                 bos.flush();
	                 bos.close();	                 
	                 result=true;
	              
	            }

	            catch (FileNotFoundException e) {
	                Log.w("TAG", "Error saving image file: " + e.getMessage());
	               
	            } catch (IOException e) {
	                Log.w("TAG", "Error saving image file: " + e.getMessage());
	               
	            }
	        return result;
	        }

	    /**
	     * Opens a blocking HTTP connection, so it must run off the main thread, as it does inside
	     * ImageLoadTask. It returns null when the URL is malformed, the request fails or the
	     * stream cannot be decoded.
	     */
	    public  Bitmap getBitmapImage( String urlString) 
	    {

	    	Bitmap icon = null;
	    	try {
	    	URL url = new URL(urlString);
	    	System.out.println("yaha wali Url "+urlString);
	    	HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	    	connection.setDoInput(true);
	    	connection.connect();
	    	
	    	InputStream input = connection.getInputStream();
	    	icon = BitmapFactory.decodeStream(input);    
	    	
	    	} 
	    	catch (Exception e) {
	    	e.printStackTrace();
	   
	    	}
	   
			return icon;
	    }
}
