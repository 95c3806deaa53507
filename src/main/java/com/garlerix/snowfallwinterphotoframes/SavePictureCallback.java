/*
 * Passes each captured picture's bytes and the camera straight to CameraPreview's savePicture.
 */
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
    public void onPictureTaken(byte[] data, Camera camera)
    {
        previewCaller.savePicture(data, camera);
    }

    private final CameraPreview previewCaller;
}
