/*
 * Fetches an image from the first given URL off the UI thread, then shows it in the ImageView,
 * makes the view visible and records it as the loader's logoBitmap.
 */
package com.garlerix.applist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class BitmapDownloadTask extends AsyncTask {

	ImageView imageView;
	final ImageLoader loader;

	public BitmapDownloadTask(ImageLoader imageloader, ImageView imageview) {
		super();
		loader = imageloader;
		imageView = imageview;
	}

	protected Bitmap loadBitmap(String... urls) {
		Bitmap bitmap = null;
		// Any failure, from a bad URL to undecodable data, is printed and yields null, which
		// showBitmap still applies.
		try(InputStream in = new URL(urls[0]).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	 
	
	protected void showBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		loader.logoBitmap = bitmap;
	}

	@Override
	protected Object doInBackground(Object[] urls) {
		return loadBitmap((String[])urls);
	}

	@Override
	protected void onPostExecute(Object obj) {
		showBitmap((Bitmap)obj);
	}

	
}
