/*
 * Moves CameraPreview to its next flash mode on each click, wrapping from the last back to the
 * first.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextBackgroundListener
    implements android.view.View.OnClickListener
{

    NextBackgroundListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
        // Does nothing until a non-empty flash mode list exists, which keeps the index in range.
        if(previewCaller.flashModes == null || previewCaller.flashModes.size() == 0)
            return;
        previewCaller.flashIndex++;
        if(previewCaller.flashIndex >= previewCaller.flashModes.size())
            previewCaller.flashIndex = 0;
        previewCaller.applyFlashMode((String)previewCaller.flashModes.get(previewCaller.flashIndex));
    }

    private final CameraPreview previewCaller;
}
