/*
 * Picture callback that ignores the image bytes it receives, for a capture stage whose data the
 * camera screen does not use.
 */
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
    public void onPictureTaken(byte[] data, Camera camera)
    {
    }

    private final CameraPreview previewCaller;
}
