/*
 * Loads the next name in suitImageNames through extractArchiveEntry on CameraPreview, wrapping
 * after the last, and counts the change toward a rating prompt.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextOverlayListener
    implements android.view.View.OnClickListener
{

    NextOverlayListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.suitIndex = previewCaller.suitIndex + 1;
        previewCaller.suitIndex = previewCaller.suitIndex % previewCaller.suitImageNames.length;
        previewCaller.extractArchiveEntry(previewCaller.suitImageNames[previewCaller.suitIndex]);
        previewCaller.overlayChanges++;
        // Above 15 changes, so on the 16th, showRatePromptIfNeeded is called and the count resets
        // to 0.
        if(previewCaller.overlayChanges > 15)
        {
            previewCaller.overlayChanges = 0;
            previewCaller.showRatePromptIfNeeded();
        }
    }

    private final CameraPreview previewCaller;
}
