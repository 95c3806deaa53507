/*
 * Shows the next frame image from CameraPreview's frameIds on each click.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextFrameListener
    implements android.view.View.OnClickListener
{

    NextFrameListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.shortIndex = previewCaller.shortIndex + 1;
        // Modulo wraps the index back to 0 after the last id, so frameIds must not be empty.
        previewCaller.shortIndex = previewCaller.shortIndex % previewCaller.frameIds.length;
        previewCaller.shortImage.setImageResource(previewCaller.frameIds[previewCaller.shortIndex]);
    }

    private final CameraPreview previewCaller;
}
