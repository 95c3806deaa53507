package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;

class SavePictureCallback
    implements android.hardware.Camera.PictureCallback
{

    SavePictureCallback(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onPictureTaken(byte abyte0[], Camera camera)
    {
        previewCaller.savePicture(abyte0, camera);
    }

    private final CameraPreview previewCaller;
}
