/*
 * Shows the photo whose path comes in the img_path intent extra, and sends it to EditPhoto through
 * EditPictureListener. An AdsManager is built in onCreate over the adcontent view and reloads its
 * ads at once. It then follows the activity's pause, resume and destroy calls, and is also asked
 * for an interstitial when the NO_AD_SHOWN extra is true.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

public class PicPreview extends Activity {

	// the saved photo
	File picture = null;
	private ImageView pictureView = null;
	AdsManager adManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_preview);
		// Without an img_path extra the File constructor receives null and throws
		// NullPointerException.
		picture = new File(getIntent().getStringExtra("img_path"));
		pictureView = (ImageView) findViewById(R.id.previewPic);
		pictureView.setImageBitmap(BitmapFactory.decodeFile(picture.getAbsolutePath()));
		findViewById(R.id.editButt).setOnClickListener(new EditPictureListener(this));
		adManager = new AdsManager(this, findViewById(R.id.adcontent));
		adManager.reloadAds();
		// no interstitial was ready after the save: show one once it loads
		if(getIntent().getBooleanExtra("NO_AD_SHOWN", false)) {
			adManager.showInterstitial(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(adManager != null) adManager.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(adManager != null) adManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adManager != null) adManager.onResume();
	}
}
