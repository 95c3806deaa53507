/*
 * Shows the previous frame image from CameraPreview's frameIds on each click.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class PreviousFrameListener
    implements android.view.View.OnClickListener
{

    PreviousFrameListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.shortIndex = previewCaller.shortIndex - 1;
        // Below 0 wraps to the last id, so repeated clicks cycle backward through all frames.
        if(previewCaller.shortIndex < 0)
            previewCaller.shortIndex = previewCaller.frameIds.length - 1;
        previewCaller.shortImage.setImageResource(previewCaller.frameIds[previewCaller.shortIndex]);
    }

    private final CameraPreview previewCaller;
}
