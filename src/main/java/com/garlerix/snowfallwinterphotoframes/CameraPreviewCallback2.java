/*
 * Camera preview callback that turns every frame into a PreviewListener event of type 0 with a
 * null message, without passing on the frame bytes.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;

class CameraPreviewCallback2 implements Camera.PreviewCallback {
		final CameraSurface preview;
		CameraPreviewCallback2(CameraSurface preview)
		{
			this.preview = preview;
		}
		public void onPreviewFrame(byte[] data, Camera camera){
			preview.listener.onPreviewEvent(0, null);
		}
	}
