/*
 * Callbacks a camera surface sends its owner: the preview size chosen for a target size, surface
 * changes, and generic typed events.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;
import android.view.SurfaceHolder;

public interface PreviewListener {
	public abstract void onPreviewSizeChanged(Camera.Size size, int targetwidth, int targetheight);
	public abstract void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h);
	public abstract void onPreviewEvent(int eventType, String message);
}
