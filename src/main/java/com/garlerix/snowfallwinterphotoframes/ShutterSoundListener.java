/*
 * Shutter callback that does nothing when the shutter fires; it only holds the CameraPreview it
 * was built with.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;

class ShutterSoundListener
    implements Camera.ShutterCallback
{

    ShutterSoundListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onShutter()
    {
    	
    }

    private final CameraPreview previewCaller;
}
