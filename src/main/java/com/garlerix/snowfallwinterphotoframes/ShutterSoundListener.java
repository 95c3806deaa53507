package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;

class ShutterSoundListener
    implements Camera.ShutterCallback
{

    ShutterSoundListener(CameraPreview previewsurface)
    {
        previewCaller = previewsurface;
    }

    @Override
    public void onShutter()
    {
    	
    }

    private final CameraPreview previewCaller;
}
