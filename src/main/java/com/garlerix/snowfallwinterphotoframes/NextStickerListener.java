package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextStickerListener
    implements android.view.View.OnClickListener
{

    NextStickerListener(CameraPreview previewsurface)
    {
        previewCaller = previewsurface;
    }

    @Override
    public void onClick(View view)
    {
        if(previewCaller.whiteBalanceModes == null || previewCaller.whiteBalanceModes.size() == 0)
           
        	return;
        previewCaller.jpegQualityIndex++;
        if(previewCaller.jpegQualityIndex >= previewCaller.whiteBalanceModes.size())
            previewCaller.jpegQualityIndex = 0;
        previewCaller.applyWhiteBalance((String)previewCaller.whiteBalanceModes.get(previewCaller.jpegQualityIndex));
    }

    private final CameraPreview previewCaller;
}
