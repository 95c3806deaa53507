/*
 * Shows a photo from the launching Intent's data path, lets the user move and pinch-scale it, and
 * lays a sticker image over it. The sticker is decoded from an entry of a zip4j archive in the
 * external cache directory. On save, the photo and sticker are combined into a screen-sized JPEG,
 * PicPreview is started with the file path, and the activity finishes. editMatrix is shared: the
 * touch handler builds it up, and saveImage draws the photo through it. overlayBitmap is set by
 * setBitmapFromStream, then recycled by saveImage and onDestroy. onCreate must look up the views
 * before loadImage and extractArchiveEntry use them.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;

public class EditPhoto extends Activity {

	private LayoutInflater layoutInflater = null;

	private ImageButton wbButton = null;
	private ImageButton flashButton = null;
	private ImageButton swapCamButton = null;
	private ImageButton shutterButton = null;

	ImageView suitImage = null;
	private ImageButton suitLeftButton = null;
	private ImageButton suitRightButton = null;

	ImageView shortImage= null;
	ImageView editImageView = null;
	private ImageButton shortLeftButton = null;
	private ImageButton shortRightButton = null;
	private ToggleButton alphaToggle = null;

	Bitmap photoBitmap = null;

	/**
	 * Entry names looked up in the cache.db archive; onCreate loads the entry at stickerIndex,
	 * which starts at 0.
	 */
	final String[] stickerFiles 	=	{
			"s1.png", "s2.png", "s3.png", "s4.png", "s5.png", "s6.png", "s7.png", "s8.png",
			"s9.png", "s10.png", "s11.png", "s12.png", "s13.png", "s14.png", "s15.png", "s16.png", 
			"s17.png", "s18.png", "s19.png", "s20.png"
	};

	final int[] borderImages = {
			R.drawable.frame1, R.drawable.frame2, R.drawable.frame3
	};

	private Bitmap overlayBitmap = null;

	int stickerIndex = 0;

	int borderIndex = 0 ;

	private final int rotationLimit = 15 ;
	/**
	 * Tracks a two-finger gesture: 1 after a second finger lands far enough from the first, 2
	 * after a pointer lifts, and back to 0 on the final ACTION_UP.
	 */
	int pendingMode = 0 ;
	int overlayChanges = 0;

	AdsManager adsManager = null;

	/**
	 * Accumulates every drag translation and pinch scale; it is set on editImageView and reused in
	 * saveImage, so the saved photo keeps its on-screen placement.
	 */
	Matrix baseMatrix = new Matrix();
	Matrix editMatrix = new Matrix();

	//  MODES
	final int MODE_NONE = 0 ;
	final int MODE_DRAG = 1;
	final int MODE_ZOOM = 2;

	int mode = MODE_NONE;

	PointF startPoint = new PointF();
	PointF endPoint = new PointF();
	/**
	 * Holds the previous finger spacing in pixels, not a ratio, so each move scales by new over
	 * old spacing; 200 then 220 gives a factor of 1.1.
	 */
	float scale = 1f;
	double angle = 0;
	PointF lastPoint = new PointF();
	PointF centerPoint = new PointF();
	PointF pivot = null;
	PointF offset = new PointF();
	float lastX=0, lastY=0;
	float deltaX=0, deltaY=0;

	/**
	 * Euclidean distance between pointers 0 and 1; any exception, such as when only one pointer
	 * exists, yields 0.
	 */
	float spacing(MotionEvent event) {
		float spaceRet = 0 ;
		try{
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			spaceRet = (float)Math.sqrt(x * x + y * y);
		}catch(Exception exX) { }
		return spaceRet ;
	}

	

	/**
	 * Uses preferences named after the package, and does nothing once flag_dont_show is true. On
	 * the first run it stores the current time as first_launch_time in the editor and hands the
	 * editor to the dialog without committing it here.
	 */
	final void showRatePrompt() {
		final SharedPreferences prefs = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		boolean isDontShowSet = prefs.getBoolean("flag_dont_show", false);
		if(!isDontShowSet) {
			long savedFirstLaunchTime = prefs.getLong("first_launch_time", 0L);
			if(savedFirstLaunchTime == 0L) {
				//Collect current launch time
				savedFirstLaunchTime = System.currentTimeMillis();
				editor.putLong("first_launch_time", savedFirstLaunchTime);	
			}
			RateDialog ratePrompt = new RateDialog(this);
			ratePrompt.setDialogTexts("Rate Us!", "Thanks for using our app. Please rate this app to keep us making new free app!", "RATE NOW", "Later", "No");
			ratePrompt.setStoreUrl("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
			ratePrompt.setPreferenceKeys(getApplicationContext().getPackageName(), "flag_dont_show", "launch_count", "first_launch_time");
			ratePrompt.showIfNeeded(this, editor, getPackageName(), savedFirstLaunchTime);
		}
	}

	/**
	 * Rotates editMatrix about pivot; a null pivot is replaced by one at (0,0) first.
	 */
	void rotateImage(float degree) {

		if(pivot == null) {
			pivot = new PointF();
		}
		editMatrix.postRotate(degree, pivot.x, pivot.y);

		editImageView.setImageMatrix(editMatrix);

		Log.d("DBG", "rotated "+degree+" dgr. pivot="+pivot.x+","+pivot.y);
	}

	/**
	 * Flips each y as 480 minus y and takes atan of the slope between pointers 0 and 1. The
	 * radians are converted to degrees with 22/7 standing for pi, so results lie in about -90 to
	 * 90. Equal x values make the slope infinite, giving about 90; a missing pointer returns 0.
	 */
	double angle(MotionEvent event) {
		double radian = 0 ;
		try{
			float x1 = event.getX(0);
			float y1 = 480 - event.getY(0);
			float x2 = event.getX(1);
			float y2 = 480 - event.getY(1);
			radian = Math.atan((y2 - y1) / (x2 - x1)) * 180 * 7 / 22;
		}catch(Exception exX) { }
		return radian ;
	}

	/**
	 * Writes the average of the first two pointers into point; if a pointer lookup throws one of
	 * the caught exceptions, point is left as it was.
	 */
	void setMidPoint(PointF point, MotionEvent event) {
		try{
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}catch(IllegalArgumentException iaeX) { }
		catch(java.lang.ArrayIndexOutOfBoundsException airX) { } 
		catch(IllegalStateException iseX) { }

	}

	/**
	 * The old overlay is recycled before the new one is decoded. If decoding yields null, the view
	 * is cleared and overlayBitmap becomes null.
	 */
	private void setBitmapFromStream(InputStream is) {
		if(	overlayBitmap != null &&
				!overlayBitmap.isRecycled()) {
			overlayBitmap.recycle();
		}

		overlayBitmap = BitmapFactory.decodeStream(is);
		suitImage.setImageBitmap(overlayBitmap);

	}

	/**
	 * The first decode reads only the dimensions; BitmapFactory reports -1 for a file it cannot
	 * parse, which makes this return false before any pixels are decoded.
	 */
	private boolean loadImage(String targetImg) {
		if(targetImg == null) return false ;
		File file = new File(targetImg);
		if(!file.exists()) return false ;


		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true ;
		BitmapFactory.decodeFile(targetImg, options);

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		if(height < 0 || width < 0) return false ;
		options.inSampleSize = 1;

		// Shrinks large photos by the square root of the pixel ratio, rounded up; 3000x2000 gives
		// 6,000,000 / 921600 ≈ 6.51, sqrt ≈ 2.55, so inSampleSize is 3.
		if (height * width > 921600 ) {
			options.inSampleSize = (int)Math.ceil(Math.sqrt(height*width / 921600.0));
		}
		options.inJustDecodeBounds = false ;
		try{
			photoBitmap = BitmapFactory.decodeFile(targetImg, options);
		}catch(Exception exDecode) {
			photoBitmap = null ;
			return false ;
		}
		editImageView.setImageBitmap(photoBitmap);
		return true ;
	}

	/**
	 * The first call creates offset and centres pivot at half of w and h. Later calls add offset
	 * to those halves, and w/2 there is integer division: w=301 gives 150 rather than 150.5.
	 */
	void setPivot(int w, float h) {
		if(pivot == null || offset == null) {
			offset = new PointF();
			pivot = new PointF(
					w /2f,
					h /2
					);
		}else {

			pivot.set(
					offset.x + w/2,
					offset.y + h /2
					);

		}

	}

	/**
	 * Adds the char codes, shifts left by 4 (times 16), and keeps the remainder mod 10000; "ab"
	 * gives 97+98=195, then 3120, then "3120".
	 */
	private String computeChecksum(String signature) {
		int retSum = 0;
		char[] keyChars = signature.toCharArray();
		for(int i=0 ;
				i < keyChars.length ;
				i++) {
			retSum += keyChars[i];
		}

		retSum <<= 4;
		retSum %= 10000;

		return new Integer(retSum).toString();
	}

	final boolean saveImage() {
		
		Bitmap compositeB = null;
		FileOutputStream fos = null;
		File outputFile = null;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		try
		{
			Date savedAt = new Date();
			// Date's year counts from 1900 and its month from 0, hence the offsets; every field
			// after the year is padded to two digits.
			String fileName = String.format("IMG_%d%02d%02d_%02d%02d%02d.jpg", 
					savedAt.getYear()+1900,
					savedAt.getMonth()+1,
					savedAt.getDate(),
					savedAt.getHours(),
					savedAt.getMinutes(),
					savedAt.getSeconds()
					);
			// A custom folder is resolved under the external storage root; otherwise the file goes
			// to DCIM/Camera. Missing parent directories are created either way.
			if(Prefs.isCustomFolderSet(this)) {
				outputFile = new File(Environment.getExternalStorageDirectory(), Prefs.getCustomFolder(this)+"/"+fileName);
			} else {
				String cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/Camera";
				outputFile = new File(cameraPath, fileName);
			}
			File parentDir = new File(outputFile.getParent());
			if(!parentDir.exists()) {
				parentDir.mkdirs();
			}

			fos = new FileOutputStream(outputFile);
			Matrix fixMatrix = new Matrix();

			// The composite is sized to the display in pixels because editMatrix places the photo
			// in view coordinates.
			int h = metrics.heightPixels;
			int w = metrics.widthPixels;

			compositeB = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(compositeB);

			// An opaque fill goes down first, so areas the moved or shrunk photo does not cover
			// get a solid colour in the JPEG.
			canvas.drawColor(0xffebc2bb);

			canvas.drawBitmap(photoBitmap, editMatrix, null);
			
			fixMatrix.reset();

			// an overlay that could not be loaded is left out
			if(overlayBitmap != null) {
				// Fix the overlay scale to fit the saved bitmap
				float ratioX = (float)w / (float)overlayBitmap.getWidth(), ratioY=  (float)h / (float)overlayBitmap.getHeight();
				// Stretches x and y separately so the overlay covers the whole canvas; 720x1280
				// onto 1080x1920 gives 1.5 on both axes.
				fixMatrix.postScale(ratioX, ratioY);

				// Draw overlay
				canvas.drawBitmap(overlayBitmap,fixMatrix , null);
			}

			
			compositeB.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			fos.close();

			
			// NO_AD_SHOWN is added only when an ads manager exists and its interstitial is not
			// loaded.
			Intent prevIntent = new Intent(EditPhoto.this, PicPreview.class);
			prevIntent.putExtra("img_path", outputFile.getAbsolutePath());
			if(adsManager != null &&
					!adsManager.isInterstitialLoaded() ) {
				prevIntent.putExtra("NO_AD_SHOWN", true);
			}
			startActivity(prevIntent);
		}
		catch(Exception exSave) 
		{
			// Returns false, but the finally block below still runs, so the activity finishes on
			// failure too.
			Toast.makeText(this, "Error saving file: "+exSave.getMessage(), Toast.LENGTH_SHORT).show();
			exSave.printStackTrace();
			// close and drop the unfinished file
			if(fos != null) {
				try {
					fos.close();
				}catch(Exception exClose) { }
				outputFile.delete();
			}
			return false ;
		}finally {
			// Runs after both success and failure: it frees the composite and the overlay, shows a
			// loaded interstitial, and closes this screen. After this, overlayBitmap is always
			// null.
			if(compositeB != null &&
					!compositeB.isRecycled()) {
				compositeB.recycle();
			}
			if(overlayBitmap != null &&
					!overlayBitmap.isRecycled() ) {
				overlayBitmap.recycle();
			}
			overlayBitmap = null;
			
			if(adsManager != null &&
					adsManager.isInterstitialLoaded()) {
				adsManager.showAdMobInterstitial();
			}
			finish();
		}


		return true ;
	}

	/**
	 * Opens cache.db from the external cache directory. For an encrypted archive, the password is
	 * MainActivity.dbKey followed by computeChecksum of the package name. A file entry is decoded
	 * straight from its stream into the overlay: its parent directory is created, but no entry
	 * bytes are written to entryPath. A name missing from the archive only logs to stderr.
	 */
	final void extractArchiveEntry(String targetFile) {
		String cachePath = null ;
		try{
			net.lingala.zip4j.core.ZipFile cacheArchive = new net.lingala.zip4j.core.ZipFile(getExternalCacheDir()+"/"+"cache.db");
			cachePath = getExternalCacheDir().getAbsolutePath();
			if(cacheArchive.isEncrypted()) {
				cacheArchive.setPassword(MainActivity.dbKey+computeChecksum(getPackageName()));
			}
			net.lingala.zip4j.model.FileHeader fileHeader = cacheArchive.getFileHeader(targetFile);
			if(fileHeader!=null) {
				String entryPath = cachePath+System.getProperty("file.separator")+fileHeader.getFileName();

				File bufFile =  new File(entryPath);
				if(fileHeader.isDirectory()) {
					bufFile.mkdirs();
				}else {

					//create parent if it doesnt exists
					File parentDir = bufFile.getParentFile();

					if(!parentDir.exists()) {
						parentDir.mkdirs();
					}


					net.lingala.zip4j.io.ZipInputStream is = cacheArchive.getInputStream(fileHeader);

					setBitmapFromStream(is);

					is.close();
					
					net.lingala.zip4j.unzip.UnzipUtil.applyFileAttributes(fileHeader, bufFile);
				}
			}
			else {
				System.err.println("FileHeader does not exist");
			}
		}catch(Exception exE) {
			exE.printStackTrace();
			// The toast appears only when no overlay is held, so a failure while an older overlay
			// is still referenced stays silent.
			if(overlayBitmap == null) Toast.makeText(this, "Error loading overlay: "+exE.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.edit_photo);
		
		// Each added layer fills the window and stacks above the previous one: the edit layout,
		// then suit_layer, short_layer and cam_control on top.
		addContentView(LayoutInflater.from(this).inflate(R.layout.suit_layer, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		addContentView(LayoutInflater.from(this).inflate(R.layout.short_layer, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		layoutInflater = LayoutInflater.from(getBaseContext());
		
		addContentView(layoutInflater.inflate(R.layout.cam_control, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		wbButton = (ImageButton) findViewById(R.id.wbButt);
		flashButton = (ImageButton) findViewById(R.id.flashButt);
		swapCamButton = (ImageButton) findViewById(R.id.swtCamButt);
		shutterButton = (ImageButton) findViewById(R.id.shutterButt);

		suitImage = (ImageView) findViewById(R.id.suit_img);
		suitLeftButton = (ImageButton) findViewById(R.id.suitLeftButt);
		suitRightButton = (ImageButton) findViewById(R.id.suitRightButt);
		
		shortImage = (ImageView) findViewById(R.id.short_img);
		shortLeftButton = (ImageButton) findViewById(R.id.shortLeftButt);
		shortRightButton = (ImageButton) findViewById(R.id.shortRightButt);

		editImageView = (ImageView) findViewById(R.id.editPhotoPic);
		alphaToggle = (ToggleButton) findViewById(R.id.toggleAlpha);

		
		// Only show shutterButt
		wbButton.setVisibility(View.INVISIBLE);
		flashButton.setVisibility(View.INVISIBLE);
		swapCamButton.setVisibility(View.INVISIBLE);
		shutterButton.setImageResource(R.drawable.save_butts);

		
		suitLeftButton.setOnClickListener(new NextFilterListener(this));
		suitRightButton.setOnClickListener(new PreviousFilterListener(this));

		shortLeftButton.setOnClickListener(new PreviousBorderListener(this));
		shortRightButton.setOnClickListener(new NextBorderListener(this));
		shutterButton.setOnClickListener(new EditActionListener(this));
		alphaToggle.setOnCheckedChangeListener(new AlphaToggleListener(this));

		editImageView.setOnTouchListener(new EditTouchListener(this));

		//Prepare the captured image
		Intent callIntent = getIntent();
		Uri imageURI = callIntent.getData();

		// The Intent's data Uri is needed; its path is treated as a local file.
		if(!loadImage(imageURI.getPath())) {
			Toast.makeText(this, "Failed to open file:"+imageURI+" to edit. Please retry", Toast.LENGTH_LONG).show();
			finish();
		}

		extractArchiveEntry(stickerFiles[stickerIndex]);
		// Alpha on the 0 to 255 scale, leaving the overlay partly see-through while editing.
		suitImage.setAlpha(150);
		
		 adsManager = new AdsManager(this, findViewById(R.id.adcontent));
		 adsManager.reloadAds();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both bitmaps are recycled and their fields nulled so they cannot be drawn after
		// teardown; saveImage may already have recycled the overlay, hence the isRecycled checks.
		if(photoBitmap != null &&
				!photoBitmap.isRecycled() ) {
			photoBitmap.recycle();
		}

		photoBitmap = null ;

		if(overlayBitmap != null &&
				!overlayBitmap.isRecycled() ) {
			overlayBitmap.recycle();
		}

		overlayBitmap = null ;

		if(adsManager != null)
			  adsManager.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the lifecycle call to the ads manager when one was created in onCreate.
		if(adsManager != null)
		  adsManager.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(adsManager != null)
		  adsManager.onResume();
	}
	
	/**
	 * Masking the action drops the pointer index, so a second finger arrives as
	 * ACTION_POINTER_DOWN. A drag translates by the movement since the previous event, and
	 * startPoint is updated on each move so the steps add up rather than compound.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch(event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:

				mode = MODE_DRAG;
				startPoint.set(event.getX(), event.getY());
				lastX = event.getX();
				lastY = event.getY();

				break;

			case MotionEvent.ACTION_POINTER_DOWN:

				startPoint.set(event.getX(1), event.getY(1));
				lastX = event.getX(1);
				lastY = event.getY(1);
				

				float dist =spacing(event);

				// A second finger closer than 5 pixels to the first cancels both drag and zoom
				// instead of starting a pinch.
				if(dist > 5) {
					mode = MODE_ZOOM ;
					angle = angle(event);
					setMidPoint(lastPoint, event);
					//check pivot
					pendingMode = 1 ;
				}else {
					mode = MODE_NONE ;
				}

				break;

			// After a pinch, each offset component moves by the sign of the midpoint coordinate
			// (+1 for positive values) and the pivot is recomputed from that midpoint. pendingMode
			// 2 then makes the final ACTION_UP reset the pivot to the origin.
			case MotionEvent.ACTION_POINTER_UP:
				mode = MODE_NONE;
				if(pendingMode == 1) {
					//set pivot
					offset.x += Math.signum(lastPoint.x);
					offset.y += Math.signum(lastPoint.y);
					setPivot((int) lastPoint.x, lastPoint.y);
				}
				pendingMode = 2 ;
				break;

			case MotionEvent.ACTION_UP:
				mode = MODE_NONE;

				
				if(pendingMode == 2) {
					//reset pivot
					if(pivot !=null) {
						pivot.set(0, 0);
					}
				}
				pendingMode = 0 ;

				break;

			case MotionEvent.ACTION_MOVE:
				if(mode == MODE_DRAG) {
					float dx = event.getX() - startPoint.x;
					float dy = event.getY() - startPoint.y;

					editMatrix.postTranslate(dx, dy);
					editImageView.setImageMatrix(editMatrix);
					startPoint.set(event.getX(), event.getY());
					lastX = event.getX();
					lastY = event.getY();
				}
				else {
					float newDist = spacing(event);
					

					// Zooming requires a recorded midpoint with both coordinates nonzero and a
					// spacing above 3 pixels. postScale has no pivot here, so scaling is about the
					// view's origin.
					if(lastPoint.x != 0 &&
							lastPoint.y !=0) {
						if(newDist > 3f) {


							if(lastPoint.x == lastPoint.x)
								pivot = null;
							
							editMatrix.postScale(newDist/scale, newDist/scale);
							scale = newDist;
						}
					}
				}
				break;
			} 
			
			
			return true;
		}
	};
}
