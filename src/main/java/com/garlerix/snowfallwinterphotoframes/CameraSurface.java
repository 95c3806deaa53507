/*
 * Hosts a camera preview surface in a container and keeps the camera's preview and picture sizes
 * matched to the view's measured size. setCamera caches the supported sizes and requests layout,
 * and onMeasure then picks sizes, reports them to the listener and applies them. Surface callbacks
 * skip camera work while camera is null.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

class CameraSurface extends ViewGroup implements SurfaceHolder.Callback {

	private final String logTag = "Preview";
	PreviewSurface surfaceView;
	SurfaceHolder holder;
	Camera camera;
	List supportedPreviewSizes;
	List supportedPictureSizes;
	Size previewSize;
	Size pictureSize;
	private boolean ready = false;
	PreviewListener listener = null;
	private final int idleState = 0;
	private final int busyState = 1;
	
	CameraSurface(Context context, PreviewListener listener) {
		super(context);
		this.listener = listener;

		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		surfaceView = new PreviewSurface(context);
		this.addView(surfaceView);

		holder = surfaceView.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Picks the size whose aspect ratio is within 0.1 of w/h and whose height is nearest h, or
	 * else just the nearest height. Example: for a 1080x1920 view the target ratio is 0.5625, so a
	 * 1920x1080 size (1.78) fails the first pass.
	 */
	private Size findOptimalPreviewSize(List sizes, int w, int h) {
		final double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) w / h;
		if (sizes == null)
			return null;

		Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		int targetHeight = h;

		// Try to find an size match aspect ratio and size
		for (Iterator iterator = sizes.iterator(); iterator.hasNext();) {
			Size size = (Size) iterator.next();
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
				continue;
			if (Math.abs(size.height - targetHeight) < minDiff) {
				optimalSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}

		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null) {
			minDiff = Double.MAX_VALUE;
			for (Iterator iterator = sizes.iterator(); iterator.hasNext();) {
				Size size = (Size) iterator.next();
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}
		return optimalSize;
	}
	
	/**
	 * Returns the last size above 728000 pixels whose float ratio equals w/h exactly, or null.
	 * Example: for a 1280x720 preview, 1920x1080 (2073600 pixels, both 16/9) matches.
	 */
	private Size findOptimalPictureSize(List sizes, int w, int h) {
		float target_ratio = (float) w/h;
		Size result = null;
		for(Iterator iterator = sizes.iterator(); iterator.hasNext();){
			Size cur_size = (Size) iterator.next();
			if( cur_size.width * cur_size.height > 728000 ) {
				float ratio = (float) cur_size.width/cur_size.height;
				if( ratio == target_ratio)
					result = cur_size;
			}
		}
		return result;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
		if (this.camera != null) {
			// Cached so onMeasure can choose sizes without querying the camera again;
			// requestLayout triggers that re-measure.
			supportedPreviewSizes = this.camera.getParameters().getSupportedPreviewSizes();
			supportedPictureSizes = this.camera.getParameters().getSupportedPictureSizes();
			requestLayout();
		}
	}

	/**
	 * Binds the camera to the holder right away; if the surface is created later, surfaceCreated
	 * binds it again.
	 */
	public void startCameraPreview(Camera camera) {
		setCamera(camera);

		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException exception) {
			Log.e(logTag, "IOException caused by setPreviewDisplay()",
					exception);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed && getChildCount() > 0) {
			final View child = getChildAt(0);

			final int width = r - l;
			final int height = b - t;

			int previewWidth = width;
			int previewHeight = height;

			// Center the child surface within the parent
			if (width * previewHeight > height * previewWidth) {
				final int scaledChildWidth = previewWidth * height / previewHeight;
				child.layout((width - scaledChildWidth) / 2, 0,
						(width + scaledChildWidth) / 2, height);
			} else {
				final int scaledChildHeight = previewHeight * width
						/ previewWidth;
				child.layout(0, (height - scaledChildHeight) / 2, width,
						(height + scaledChildHeight) / 2);
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = resolveSize(getSuggestedMinimumWidth(),
				widthMeasureSpec);
		final int height = resolveSize(getSuggestedMinimumHeight(),
				heightMeasureSpec);
		setMeasuredDimension(width, height);

		if (supportedPreviewSizes != null) {
			previewSize = findOptimalPreviewSize(supportedPreviewSizes, width,
					height);
			pictureSize = findOptimalPictureSize(supportedPictureSizes, previewSize.width, previewSize.height);
			listener.onPreviewSizeChanged(previewSize,width, height);
			if(camera != null ) {
				Camera.Parameters p = null;
				// Errors are printed and swallowed, so measurement finishes even if the camera
				// rejects the parameters.
				try {
					p = camera.getParameters();
					p.setPreviewSize(previewSize.width, previewSize.height);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (pictureSize != null) {
						p.setPictureSize(pictureSize.width, pictureSize.height);
					} else {
						// Used when no large picture size matches the preview ratio.
						p.setPictureSize(1280, 720);
					}
					camera.setParameters(p);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			try {
				if (pictureSize != null) {
					parameters.setPictureSize(pictureSize.width,pictureSize.height);
				} else {
					parameters.setPictureSize(1280, 720);
				}
				requestLayout();
				camera.setParameters(parameters);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			camera.startPreview();
			listener.onSurfaceChanged(holder, format, w, h);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (camera != null) {
				camera.setPreviewDisplay(holder);
				camera.setOneShotPreviewCallback(new CameraPreviewCallback2(this));
			} 
			surfaceView.setWillNotDraw(false);
		} catch (IOException exception) {
			Log.e(logTag, "IOException caused by setPreviewDisplay()",
					exception);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the preview but keeps the camera reference, so a later surfaceCreated can reattach
		// it.
		if (camera != null)
			camera.stopPreview();
	}

}
