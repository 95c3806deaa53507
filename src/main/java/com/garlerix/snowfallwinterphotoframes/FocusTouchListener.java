/*
 * Starts an autofocus run on the preview camera when the screen is touched, guarded by
 * CameraPreview's focus flags, and consumes every touch event.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener
    implements android.view.View.OnTouchListener
{

    FocusTouchListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(MotionEvent.ACTION_MASK & motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        	
            // start a focus run unless one is already in progress
            if(previewCaller.focusSupported && !previewCaller.autoFocusing)
            {
                // The flags are set before autoFocus, so a second touch that arrives before the
                // callback is turned away by the check above.
                previewCaller.capturing = false;
                previewCaller.autoFocusing = true;
                // The current parameters are read and written back unchanged before focusing
                // starts.
                android.hardware.Camera.Parameters parameters = previewCaller.previewSurface.camera.getParameters();
                previewCaller.previewSurface.camera.setParameters(parameters);
                previewCaller.previewSurface.camera.autoFocus(previewCaller.continuousFocusCallback);
            }
        	
        case MotionEvent.ACTION_UP:
        default:
        	
            return true;
        }
       
    }

    private final CameraPreview previewCaller;
}
