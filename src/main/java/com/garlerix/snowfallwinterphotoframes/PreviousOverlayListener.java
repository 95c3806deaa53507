/*
 * Loads the previous name in suitImageNames through extractArchiveEntry on CameraPreview and
 * counts the change toward a rating prompt.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class PreviousOverlayListener
    implements android.view.View.OnClickListener
{

    PreviousOverlayListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.suitIndex = previewCaller.suitIndex - 1;
        // Below 0 wraps to the last name.
        if(previewCaller.suitIndex < 0)
            previewCaller.suitIndex = previewCaller.suitImageNames.length - 1;
        previewCaller.extractArchiveEntry(previewCaller.suitImageNames[previewCaller.suitIndex]);
        previewCaller.overlayChanges++;
        // Forward and backward steps share overlayChanges, so any 16 changes since the last reset
        // call showRatePromptIfNeeded.
        if(previewCaller.overlayChanges > 15)
        {
            previewCaller.overlayChanges = 0;
            previewCaller.showRatePromptIfNeeded();
        }
    }

    private final CameraPreview previewCaller;
}
