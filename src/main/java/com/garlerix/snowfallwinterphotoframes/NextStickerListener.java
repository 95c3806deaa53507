/*
 * Moves CameraPreview to its next white balance mode on each click, wrapping to the first after
 * the last.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextStickerListener
    implements android.view.View.OnClickListener
{

    NextStickerListener(CameraPreview cameraPreview)
    {
        previewCaller = cameraPreview;
    }

    @Override
    public void onClick(View view)
    {
        // A null or empty mode list leaves nothing to cycle, so the click is ignored and the index
        // is never touched.
        if(previewCaller.whiteBalanceModes == null || previewCaller.whiteBalanceModes.size() == 0)
           
        	return;
        previewCaller.whiteBalanceIndex++;
        if(previewCaller.whiteBalanceIndex >= previewCaller.whiteBalanceModes.size())
            previewCaller.whiteBalanceIndex = 0;
        previewCaller.applyWhiteBalance((String)previewCaller.whiteBalanceModes.get(previewCaller.whiteBalanceIndex));
    }

    private final CameraPreview previewCaller;
}
