/*
 * Click listener that starts a capture by calling capturePhoto on the CameraPreview it was built
 * with.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class FirstControlClickListener
    implements android.view.View.OnClickListener
{

    FirstControlClickListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
    	
        previewCaller.capturePhoto();
    }

    private final CameraPreview previewCaller;
}
