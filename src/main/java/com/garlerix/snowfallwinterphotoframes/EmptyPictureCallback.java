package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;

class EmptyPictureCallback
    implements android.hardware.Camera.PictureCallback
{

    EmptyPictureCallback(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onPictureTaken(byte abyte0[], Camera camera)
    {
    }

    private final CameraPreview previewCaller;
}
