/*
 * Takes the picture once an autofocus run ends, handing CameraPreview's shutter, raw and JPEG
 * callbacks to the camera.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;
import android.widget.Toast;

class CaptureAfterFocusCallback
    implements Camera.AutoFocusCallback
{

	CaptureAfterFocusCallback(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera)
    {
        try
        {
            // The success flag is not checked, so a failed focus still captures. Any exception
            // from takePicture is shown as a short toast instead of propagating.
            previewCaller.previewSurface.camera.takePicture(previewCaller.shutterCallback, previewCaller.rawCallback, previewCaller.jpegCallback);
        }
        catch(RuntimeException runtimeexception)
        {
            Toast.makeText(previewCaller, runtimeexception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        catch(Exception exception)
        {
            Toast.makeText(previewCaller, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        
    }

    private final CameraPreview previewCaller;
}
