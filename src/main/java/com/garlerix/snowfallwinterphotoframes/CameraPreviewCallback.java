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
    public void onPreviewSizeChanged(android.hardware.Camera.Size size, int i, int j)
    {
        previewCaller.previewSize = size;
    }

    @Override
    public void onPreviewEvent(int i, String msg)
    {
    	
        switch(i)
        {
        default:
            return;
        case 0:
        	
            previewCaller.loadSupportedModes();
            return;
        case 1:
            previewCaller.saveFolder = msg;
            previewCaller.showDialog(2);
            return;        	
        }
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k)
    {
    	
    		
    }

    private final CameraPreview previewCaller;
}
