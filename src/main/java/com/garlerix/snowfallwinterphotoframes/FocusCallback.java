/*
 * When autofocus completes, whether or not it succeeded, clears CameraPreview's autoFocusing flag
 * and sets capturing, undoing what FocusTouchListener sets before focusing.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;

class FocusCallback
    implements Camera.AutoFocusCallback
{

    FocusCallback(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera)
    {
        previewCaller.autoFocusing = false;
        previewCaller.capturing = true;
    }

    private final CameraPreview previewCaller;
}
