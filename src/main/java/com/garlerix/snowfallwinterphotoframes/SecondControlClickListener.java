/*
 * Click listener that calls switchCamera on the CameraPreview it was built with.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class SecondControlClickListener
    implements android.view.View.OnClickListener
{

    SecondControlClickListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.switchCamera();
    }

    private final CameraPreview previewCaller;
}
