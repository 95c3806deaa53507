package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraPreview extends Activity {
	
	public CameraPreview() {
	}
	
	// the camera
	Camera camera;
	// camera count
	int cameraCount;
	// current camera
	int currentCameraIndex;
	// default camera (back-facing)
	int backCameraIndex;
	// camera surface
	CameraSurface previewSurface;
	// preview size
	Camera.Size previewSize = null;
	
	// antibanding
	private List antibandingModes = null;
	
	/** Supported flash modes. */
	List flashModes = null;
	
	/** Supported focus modes. */
	private List focusModes = null;
	
	/** Metering types. */
	private List meteringModes = null;
	
	/** Scene types. */
	private List sceneModes = null;
	
	/** White-balance modes. */
	List whiteBalanceModes = null;
	
	/** Picture sizes. */
	private List pictureSizes = null;
	
	/** Preview sizes. */
	private List previewSizes = null;
	
	/** Effect modes. */
	private List effectModes = null;
	
	/** ISO modes. */
	private List isoModes = null;
	
	// camera types
	private final int backCameraType = 0;
	private final int frontCameraType = 1;
	public final int defaultCameraType = 2;
	
	// flash types
	private final int noFlashType = 0;
	private final int flashType = 1;
	private int exposureCompensation = 0;
	
	/** Current zoom level. */
	private int zoomIndex = 0;
	
	private int jpegQualityIndex = 0;
	
	/** Current scene index. */
	private int sceneIndex = 0;

	/** Current orientation index. */
	private int orientationIndex = 0;

	String pictureFormat = "raw";
	
	private boolean cameraReady = false;
	
	/** Current flash mode index. */
	int flashIndex = 0;

	/** Current white-balance mode index. */
	int whiteBalanceIndex = 0;

	boolean focusSupported = false;
	boolean autoFocusing = false;
	boolean capturing = false;
	private boolean previewRunning = false;
	private boolean focusLocked = false;
	private boolean focusPending = false;
	public String saveFolder = "";
	private boolean mirrored = false;

	private final int defaultZoom = 0;
	private boolean previewEnabled = true;
	private boolean busy = false;
	private int selectedIndex = 0;
	private LayoutInflater inflater = null;
	private ImageButton whiteBalanceButton = null;
	private ImageButton flashButton = null;
	private ImageButton switchCameraButton = null;
	private ImageButton shutterButton = null;
	private ImageView suitImage = null;
	private ImageButton suitLeftButton = null;
	private ImageButton suitRightButton = null;
	ImageView shortImage = null;
	private ImageButton shortLeftButton = null;
	private ImageButton shortRightButton = null;
	private ToggleButton alphaToggle = null;
	private boolean adsEnabled = false;
	private boolean ratePromptEnabled = false;
	private Bitmap suitBitmap = null;
	AdsManager adManager = null;
	
	/**
	 * Entry names inside the cache.db archive. suitIndex selects one, and it is extracted in
	 * onCreate.
	 */
	final String[] suitImageNames = new String[] {
			"s1.png",
			"s2.png",
			"s3.png",
			"s4.png",
			"s5.png",
			"s6.png",
			"s7.png",
			"s8.png",
			"s9.png",
			"s10.png",
			"s11.png",
			"s12.png",
			"s13.png",
			"s14.png",
			"s15.png",
			"s16.png",
			"s17.png",
			"s18.png",
			"s19.png",
			"s20.png"
	};

	final int[] frameIds = new int[]{
			R.drawable.frame1,
			R.drawable.frame2,
			R.drawable.frame3
	};
	
	int suitIndex = 0;
	int shortIndex = 0;
	
	/**
	 * Adds up the char codes, multiplies by 16 and keeps the last four decimal digits. For
	 * example, "ab" gives 97+98=195, 195<<4=3120, 3120%10000=3120. The result has no leading
	 * zeros.
	 */
	private String checksum(String str) {
		char chars[] = str.toCharArray();
		int sum = 0;
		for (int i = 0; i < chars.length; i++) {
			sum += chars[i];
		}
		sum <<= 4;
		sum %= 10000;
		return new Integer(sum).toString();
	}
	
	// loads bitmap from stream
	private void loadSuitBitmap(InputStream stream) {
		// recycle previous bitmap
		if(suitBitmap != null && !suitBitmap.isRecycled()) {
			// The view still shows the old bitmap until the swap below, so nothing may draw it in
			// between.
			suitBitmap.recycle();
		}
		// load bitmap
		suitBitmap = BitmapFactory.decodeStream(stream);
		// If decoding fails, suitBitmap becomes null and the overlay view is cleared. savePicture
		// then saves the photo without an overlay.
		suitImage.setImageBitmap(suitBitmap);
	}
	
	// helper for parsing the parameters
	private void parseParameterValues(String params, String key_start, List vals) {
		// if null return
		if(null == params || null == key_start || null == vals) return;
		// Reads "key=v1,v2;next=..." from a flattened parameter string. "iso-values=auto,100;x=1"
		// gives [auto, 100]. The key is matched as a plain substring, and only its first
		// occurrence counts.
		int i = params.indexOf(key_start);
		if(i == -1) return;
		String tmp = params.substring(i);
		i = tmp.indexOf("=");
		tmp = tmp.substring(i + 1); // remove the key
		i = tmp.indexOf(";");
		if(i != -1) {
			tmp = tmp.substring(0, i); // truncate after end
		}
		while((i =tmp.indexOf(",")) != -1) {
			vals.add(tmp.substring(0, i)); // put the first value in
			tmp = tmp.substring(i + 1); // remove the first value
		}
		// The last or only value has no trailing comma. "key=;" still adds one empty string.
		vals.add(tmp);
	}
	
	// saves the picture on SD
	final boolean savePicture(byte[] bytes, Camera camera) {
		// save picture data to file on your sd
		// use FileOutputStream
		File output_file = null;
		// Merges the photo and the overlay into a JPEG at quality 80, then opens PicPreview. On
		// failure the partial file is deleted and false is returned. Either way every bitmap is
		// recycled and the activity finishes.
		FileOutputStream fos = null;
		Matrix matrix = new Matrix();
		
		// get the date
		Date date = new Date();
		Bitmap bitmap = null;
		Bitmap final_bitmap = null;
		// The name follows IMG_yyyyMMdd_HHmmss.jpg, built from Date's fields (year counts from
		// 1900, month from 0). Two shots in the same second share a name, and the second one
		// overwrites the first.
		try {
			// compute the file name
			String code = String.format("IMG_%d%02d%02d_%02d%02d%02d.jpg", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds());
			// is the custom folder setup?
			if(Prefs.isCustomFolderSet(this)) {
				// is yes, save to sd-card/<custom_folder>
				output_file = new File(Environment.getExternalStorageDirectory(), Prefs.getCustomFolder(this) + "/" + code);
			} else {
				// is no, save to the camera folder
				output_file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera", code);
			}
			
			// The mkdirs result is not checked, so a missing folder only shows up when the stream
			// opens.
			File dir = new File(output_file.getParent());
			if(!dir.exists()) {
				dir.mkdirs();
			}
			// create the stream
		    fos = new FileOutputStream(output_file);
			// decode options
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        // decode the captured image
	        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	        // A size mismatch is only logged. The output takes the decoded picture's size, not the
	        // preview's.
	        if(bitmap.getHeight() != previewSize.height || bitmap.getWidth() != previewSize.width)
	        {
	        	Log.w("SuitsCam", "picsize=" + options.outWidth + ":" + options.outHeight + " previewSize=" + previewSize.width + ":" + previewSize.height);
	        }
	        // set the scale for mirror images
	        if(mirrored)
	        {
	        	// Flipping around x=0 puts the image at negative x, and the translate moves it
	        	// back. With width 640, x=10 maps to -10 and then to 630.
	        	matrix.setScale(-1, 1);
	        	matrix.postTranslate(bitmap.getWidth(), 0);
	        }
	        // allocate bitmap for merging the photo and the suit
	        final_bitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
	        // make a canvas
	        Canvas canvas = new Canvas(final_bitmap);
	        // render the background
	        canvas.drawColor(0xffebc2bb);
	        // draw the captured photo
	        
	        canvas.drawBitmap(bitmap, matrix, null);
	        // Reset so the mirror is not applied to the overlay.
	        matrix.reset();
	        // an overlay that could not be loaded is left out
	        if(suitBitmap != null) {
	        	// The overlay is stretched to the photo without keeping its aspect. A 480x800
	        	// overlay on a 1200x1600 photo gives wres=2.5 and hres=2.0.
	        	float hres = (float)bitmap.getHeight() / (float)suitBitmap.getHeight();
	        	float wres = (float)bitmap.getWidth() / (float)suitBitmap.getWidth();
	        	matrix.postScale(wres, hres);
	        	canvas.drawBitmap(suitBitmap, matrix, null);
	        }
	        // write the merged image
	        final_bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			// The file is closed before PicPreview gets its path, so it is complete when read.
			fos.close();
			// start preview activity
			Intent mIntent = new Intent(CameraPreview.this, PicPreview.class);
			mIntent.putExtra("img_path", output_file.getAbsolutePath());
			// Tells PicPreview that no interstitial will be shown. When one is loaded, it is shown
			// in the finally block.
			if(adManager != null && !adManager.isInterstitialLoaded()) {
				mIntent.putExtra("NO_AD_SHOWN", true);
			}
			startActivity(mIntent);
			return true;
		} catch(Exception e) {
			// show error
			Toast.makeText(this, "Error saving file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			// close and drop the unfinished file
			if(fos != null) {
				try {
					fos.close();
				} catch(Exception closeEx) {
				}
				// Only reached once the stream was opened, so the file may exist in part.
				output_file.delete();
			}
			return false;
		} finally {
			// remove tmp bitmap
			if(bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			// tmp final_bitmap
			if(final_bitmap != null && !final_bitmap.isRecycled()) {
				final_bitmap.recycle();
			}
			// suit bitmap
			if(suitBitmap != null && !suitBitmap.isRecycled()) {
				suitBitmap.recycle();
			}
			// Cleared so onDestroy skips the recycled overlay. The activity finishes below even
			// after a failed save.
			suitBitmap = null;
			// show ads 
			if(adManager != null && adManager.isInterstitialLoaded()) adManager.showAdMobInterstitial();
			// done with it!
			finish();
		}
	}
	
	// Takes a picture!
	final void capturePhoto() {
		// capture image
		if(null == previewSurface || null == previewSurface.camera) return;
		Camera.Parameters params = previewSurface.camera.getParameters();
		String focusMode = params.getFocusMode();
		if (null != params && null != focusMode)
		{
			// in auto focus mode, focus first and take the picture from the callback
			if(focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
				previewSurface.camera.autoFocus(autoFocusCallback);
			} else {
				previewSurface.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			}
		}
		else 
		{
			// Only this path catches takePicture failures and shows them as a toast.
			try {
				previewSurface.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			}
			catch (RuntimeException e)
			{
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			catch (Exception ex) {
				Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	//This shutter callback occurs after the image is captured. 
	Camera.ShutterCallback shutterCallback = new ShutterSoundListener(this);
	//Handles data for raw picture 
	Camera.PictureCallback rawCallback = new EmptyPictureCallback(this);
	// Handles data for jpeg picture
	Camera.PictureCallback jpegCallback = new SavePictureCallback(this);
	
	int overlayChanges = 0;
	
	//This callback will be invoked if the autofocus has locked on a subject
	Camera.AutoFocusCallback autoFocusCallback = new CaptureAfterFocusCallback(this);
	
	// second autofocus callback
	Camera.AutoFocusCallback continuousFocusCallback = new FocusCallback(this);
	
	// touch listener
	View.OnTouchListener touchListener = new FocusTouchListener(this);
		
	private final int maxRetries = 15;
	
	final void extractArchiveEntry(String entryName)
	{
		try {
			// cache.db in the external cache folder is a zip read with zip4j. The chosen entry is
			// decoded straight into the overlay.
			String cacheDbFilePath = getExternalCacheDir() + "/cache.db";
			net.lingala.zip4j.core.ZipFile archive = new net.lingala.zip4j.core.ZipFile(cacheDbFilePath);
			String outputDirPath = getExternalCacheDir().getAbsolutePath();
			// the archive is protected with a key derived from the package name
			if(archive.isEncrypted()) {
				// The password depends on the package name, so renaming the package changes it.
				archive.setPassword(MainActivity.dbKey + checksum(getPackageName()));
			}
			//
	        net.lingala.zip4j.model.FileHeader fh = archive.getFileHeader(entryName);
	        if (fh!= null){
	        	String outFileStr = outputDirPath + System.getProperty( "file.separator" ) + fh.getFileName();
	        	File out = new File(outFileStr);
	        	if(fh.isDirectory()) {
	        		out.mkdirs();
	        	} else {
	        		//
	        		File parent = out.getParentFile();
	        		if(!parent.exists()){
	        			parent.mkdirs();
	        		}
	        		//
	        		net.lingala.zip4j.io.ZipInputStream in = archive.getInputStream(fh);
	        		loadSuitBitmap(in);
	        		in.close();
	        		net.lingala.zip4j.unzip.UnzipUtil.applyFileAttributes(fh, out);
	        	}
	        }
	        else{
	        	System.err.println("FileHeader does not exist");
	        }
		} catch(Exception e) {
			e.printStackTrace();
			// When an earlier overlay is still held, the failure is only logged.
			if(suitBitmap == null) Toast.makeText(this, "Error loading overlay: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	final void applyFlashMode(String newMode) {
		// An unknown mode keeps the camera's flash setting and just shows the auto icon. The
		// parameters are written back either way.
		if(null == previewSurface || null == previewSurface.camera) return;
		Camera.Parameters params = previewSurface.camera.getParameters();
		if(newMode.equals(Camera.Parameters.FLASH_MODE_AUTO))
		{
			params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
			flashButton.setImageResource(R.drawable.flash_auto);
		}
		else if(newMode.equals(Camera.Parameters.FLASH_MODE_OFF))
		{
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			flashButton.setImageResource(R.drawable.flash_off);
		}
		else if (newMode.equals(Camera.Parameters.FLASH_MODE_ON))
		{
			params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			flashButton.setImageResource(R.drawable.flash_on);
		}
		else if (newMode.equals(Camera.Parameters.FLASH_MODE_RED_EYE))
		{
			params.setFlashMode(Camera.Parameters.FLASH_MODE_RED_EYE);
			flashButton.setImageResource(R.drawable.flash_redeye);
		}
		else if (newMode.equals(Camera.Parameters.FLASH_MODE_TORCH))
		{
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			flashButton.setImageResource(R.drawable.flash_torch);
		}
		else
		{
			flashButton.setImageResource(R.drawable.flash_auto);
		}
		previewSurface.camera.setParameters(params);
	}
	
	// Switches the camera
	final boolean switchCamera() {
		// Cycles through camera ids modulo the count. With 3 cameras, index 2 goes to 0.
		boolean operationResult = false;
        
		try
		{
			// With a single camera, this still returns true after showing the dialog.
			operationResult = true;
			// if only one camera then show a dialog
	        if(cameraCount == 1)
	        {
	        	// create dialog
	        	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	        	// set dialog params
	        	dialog.setMessage("You got only 1 camera!").setNeutralButton("Close", null);
	        	dialog.create().show();
	        }
	        else
	        {
		        // if there are more than 1 cameras then switch!
		        // release the camera
	        	if(camera != null)
	        	{
	        		camera.stopPreview();
	        		// set the surface to empty
	        		previewSurface.setCamera(null);
	        		// release the camera
				    camera.release();
	        		// Camera.open fails while this device is still held, so it is released first.
	        		camera = null;
	        	}
	        	//
			    // get the new camera
			    camera = Camera.open((currentCameraIndex + 1) % cameraCount);
			    // Updated only after open succeeds, so a failed open leaves the index unchanged.
			    currentCameraIndex = (currentCameraIndex + 1) % cameraCount;
			    previewSurface.startCameraPreview(camera);
			    camera.startPreview();
			    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			    android.hardware.Camera.getCameraInfo(currentCameraIndex, cameraInfo);
			    // Front-camera shots are mirrored in savePicture to match the preview.
			    mirrored = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	        }
		}
        catch(Exception e)
        {
        	// set error flag
        	operationResult = false;
        }
        // return the status
        return operationResult;
	}
	
	// show rate prompt
	final void showRatePromptIfNeeded() {
		// init counters
        SharedPreferences prefs = getSharedPreferences(getApplicationContext().getPackageName(), MODE_PRIVATE);
        // open/create a preference file for writing
        SharedPreferences.Editor editor = prefs.edit();
        // The editor is handed to the dialog, and nothing here commits it.
        if (!prefs.getBoolean("flag_dont_show", false)) {
        	long first_launch_time = prefs.getLong("first_launch_time", 0);
        	
        	// get first launch time
        	if(first_launch_time == 0)
        	{
        		first_launch_time = System.currentTimeMillis();
        		editor.putLong("first_launch_time", first_launch_time);
        	}
        	// show the rate prompt
			RateDialog ratePrompt = new RateDialog(this);
			ratePrompt.setDialogTexts("Rate Us!", "Thanks for using our app. Please rate this app to keep us making new free app!", "RATE NOW", "Later", "No");
			ratePrompt.setStoreUrl("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
			ratePrompt.setPreferenceKeys(getApplicationContext().getPackageName(), "flag_dont_show", "launch_count", "first_launch_time");
			ratePrompt.showIfNeeded(this, editor, getPackageName(), first_launch_time);
        }
	}
	
	final void applyWhiteBalance(String wb_mode)
	{
		if(null == previewSurface || null == previewSurface.camera) return;
		// These equal the Camera.Parameters WHITE_BALANCE_* values. An unknown mode keeps the
		// current setting and shows the auto icon.
		final String WB_AUTO = "auto";
		final String WB_CLOUDY = "cloudy-daylight";
		final String WB_DAYLIGHT = "daylight";
		final String WB_FLO = "fluorescent";
		final String WB_INCAN = "incandescent";
		final String WB_SHADE = "shade";
		final String WB_TW = "twilight";
		final String WB_WARMFLO = "warm-fluorescent";
		
		Camera.Parameters params = previewSurface.camera.getParameters();
		
		// apply the given white balance mode and update the button icon
		if (wb_mode.equals(WB_AUTO))
		{
			// Change to auto
			params.setWhiteBalance(WB_AUTO);
			whiteBalanceButton.setImageResource(R.drawable.wb_auto);
		}
		else if (wb_mode.equals(WB_CLOUDY))
		{
			params.setWhiteBalance(WB_CLOUDY);
			whiteBalanceButton.setImageResource(R.drawable.wb_cloud);
		}
		else if (wb_mode.equals(WB_DAYLIGHT))
		{
			params.setWhiteBalance(WB_DAYLIGHT);
			whiteBalanceButton.setImageResource(R.drawable.wb_sun);
		}
		else if (wb_mode.equals(WB_FLO))
		{
			params.setWhiteBalance(WB_FLO);
			whiteBalanceButton.setImageResource(R.drawable.wb_fluorescent);
		}
		else if (wb_mode.equals(WB_INCAN))
		{
			params.setWhiteBalance(WB_INCAN);
			whiteBalanceButton.setImageResource(R.drawable.wb_tungsten);
		}
		else if (wb_mode.equals(WB_SHADE))
		{
			params.setWhiteBalance(WB_SHADE);
			whiteBalanceButton.setImageResource(R.drawable.wb_shade);
		}
		else if (wb_mode.equals(WB_TW))
		{
			params.setWhiteBalance(WB_TW);
			whiteBalanceButton.setImageResource(R.drawable.wb_custom);
		}
		else if (wb_mode.equals(WB_WARMFLO))
		{
			params.setWhiteBalance(WB_WARMFLO);
			whiteBalanceButton.setImageResource(R.drawable.wb_warm_fluorescent);
		}
		else
		{
			// Default icon: Auto
			whiteBalanceButton.setImageResource(R.drawable.wb_auto);
		}
		
		// update settings
		previewSurface.camera.setParameters(params);
	}
	
	private void refreshParameters()
	{
		if(null == previewSurface || null == previewSurface.camera) return;
		previewSurface.camera.getParameters();
	}
	
	public void loadSupportedModes()
	{
		if(null == previewSurface || null == previewSurface.camera) return;
		// Save the initial camera params
		Camera.Parameters params = previewSurface.camera.getParameters();
		
		// The Camera.Parameters getters return null when a feature is unsupported. That is why the
		// null checks below hide buttons for both null and empty lists.
		antibandingModes = params.getSupportedAntibanding();
		flashModes = params.getSupportedFlashModes();
		focusModes = params.getSupportedFocusModes();
		sceneModes = params.getSupportedSceneModes();
		whiteBalanceModes = params.getSupportedWhiteBalance();
		
		// Get the supported picture sizes.
		pictureSizes = params.getSupportedPictureSizes();
		previewSizes = params.getSupportedPreviewSizes();
		
		refreshParameters();
		
		// the following modes have no getters in Camera.Parameters, thus they are found from flatten() 
		String flatten  = params.flatten();
		// Get the meter modes
		if (null == meteringModes) //Get metering modes at the time of initialization 
		{
			// These lists are filled only once per activity, so a camera switch does not refresh
			// them.
			meteringModes = new java.util.ArrayList<String>();
			this.parseParameterValues(flatten, "meter-mode-values", meteringModes);
		}
		// Get the iso choices
		if (null == this.isoModes) 
		{
			this.isoModes = new java.util.ArrayList<String>();
			this.parseParameterValues(flatten, "iso-values", isoModes);
		}
		
		// get the effect modes
		if(null == effectModes)
		{
			effectModes = new java.util.ArrayList<String>();
			this.parseParameterValues(flatten, "effect-values", effectModes);
		}
		
		// tap listeners
		shutterButton.setOnClickListener(new FirstControlClickListener(this));
		// switch camera
		switchCameraButton.setOnClickListener(new SecondControlClickListener(this));
		// suit left button
		suitLeftButton.setOnClickListener(new NextOverlayListener(this));
		// suit right button
		suitRightButton.setOnClickListener(new PreviousOverlayListener(this));
		// short left button
		shortLeftButton.setOnClickListener(new PreviousFrameListener(this));
		// short right button
		shortRightButton.setOnClickListener(new NextFrameListener(this));
		// flash button click listener
		flashButton.setOnClickListener(new NextBackgroundListener(this));
		// white balance listener
		whiteBalanceButton.setOnClickListener(new NextStickerListener(this));
		// focus modes
		if(null != focusModes && focusModes.size() > 0){
			// Touch focus is wired only when the camera lists focus modes.
			focusSupported = true;
			suitImage.setOnTouchListener(touchListener);
		}
		// show/hide flash button depending on support
		if(null == flashModes) {
			flashButton.setVisibility(android.view.View.GONE);
		} else if(flashModes.size() > 0) {
			// init flash mode
			applyFlashMode(params.getFlashMode());
		} else {
			flashButton.setVisibility(android.view.View.GONE);
		}
		// show/hide the white balance button depending on support
		if(null == whiteBalanceModes) {
			whiteBalanceButton.setVisibility(android.view.View.GONE);
		} else if(whiteBalanceModes.size() > 0) {
			// init white balance
			applyWhiteBalance(params.getWhiteBalance());
		} else {
			whiteBalanceButton.setVisibility(android.view.View.GONE);
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
	    // Create our Preview view and set it as the content of our activity.
	    previewSurface = new CameraSurface(this, new CameraPreviewCallback(this));
	    // Layers stack in the order added: preview, suit, short, then the controls on top.
	    setContentView(previewSurface);
		addContentView(LayoutInflater.from(this).inflate(R.layout.suit_layer, null), new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		addContentView(LayoutInflater.from(this).inflate(R.layout.short_layer, null), new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		inflater = LayoutInflater.from(getBaseContext());
		addContentView(inflater.inflate(R.layout.cam_control, null), new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		//
		whiteBalanceButton = (ImageButton) findViewById(R.id.wbButt);
		flashButton = (ImageButton) findViewById(R.id.flashButt);
		switchCameraButton = (ImageButton) findViewById(R.id.swtCamButt);
		shutterButton = (ImageButton) findViewById(R.id.shutterButt);
		suitImage = (ImageView) findViewById(R.id.suit_img);
		suitLeftButton = (ImageButton) findViewById(R.id.suitLeftButt);
		suitRightButton = (ImageButton) findViewById(R.id.suitRightButt);
		shortImage = (ImageView) findViewById(R.id.short_img);
		shortLeftButton = (ImageButton) findViewById(R.id.shortLeftButt);
		shortRightButton = (ImageButton) findViewById(R.id.shortRightButt);
		alphaToggle = (ToggleButton) findViewById(R.id.toggleAlpha);
		alphaToggle.setVisibility(android.view.View.INVISIBLE);
		// Find the total number of cameras available
	    cameraCount = Camera.getNumberOfCameras();
	    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
	    for ( int camIdx = 0; camIdx < cameraCount; camIdx++ )
	    {
	    	// Keeps the last back-facing id. It stays 0 if there is none.
	    	android.hardware.Camera.getCameraInfo( camIdx, cameraInfo );
	        if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK )
	        {
	        	backCameraIndex = camIdx;
	        }
	    }
	    // read ad conditions
	    adsEnabled = Prefs.isAdsEnabled(this);
		ratePromptEnabled = Prefs.isRatePromptEnabled(this);
		// load suit
		extractArchiveEntry(suitImageNames[suitIndex]);
		adManager = new AdsManager(this, findViewById(R.id.adcontent));
		adManager.reloadAds();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != suitBitmap && !suitBitmap.isRecycled()){
			suitBitmap.recycle();
		}
		suitBitmap = null;
		if(adManager != null) adManager.onDestroy();
	}
    
    @Override
    protected void onPause() {
    	super.onPause();
    	if(camera != null)
    	{
    		// The surface is detached before release, so it never uses a released camera.
    		previewSurface.setCamera(null);
    	    camera.release();
    	    camera = null;
    	}
    	if(adManager != null) adManager.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() without an id opens the first back-facing camera, and returns null if
        // there is none.
        camera = Camera.open();
        currentCameraIndex = backCameraIndex;
        // the back camera's pictures are not mirrored
        mirrored = false;
        previewSurface.setCamera(camera);
    	// show ad
        if(adManager != null) adManager.onResume();
    }
}
