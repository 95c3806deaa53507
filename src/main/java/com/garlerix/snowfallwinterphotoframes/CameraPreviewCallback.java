/*
 * Relays preview events from the camera surface to CameraPreview: it stores the reported preview
 * size and maps event codes to actions on that screen.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.hardware.Camera;
import android.view.SurfaceHolder;

class CameraPreviewCallback
    implements PreviewListener
{

    CameraPreviewCallback(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onPreviewSizeChanged(android.hardware.Camera.Size size, int targetwidth, int targetheight)
    {
        previewCaller.previewSize = size;
    }

    @Override
    public void onPreviewEvent(int eventType, String message)
    {
    	
        // Code 0 loads the supported camera modes. Code 1 stores the message as the save folder,
        // then opens dialog 2. Any other code is ignored.
        switch(eventType)
        {
        default:
            return;
        case 0:
        	
            previewCaller.loadSupportedModes();
            return;
        case 1:
            previewCaller.saveFolder = message;
            previewCaller.showDialog(2);
            return;        	
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
    	
    		
    }

    private final CameraPreview previewCaller;
}
