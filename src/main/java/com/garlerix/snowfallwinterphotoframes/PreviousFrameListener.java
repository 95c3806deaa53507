package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class PreviousFrameListener
    implements android.view.View.OnClickListener
{

    PreviousFrameListener(CameraPreview previewsurface)
    {
        previewCaller = previewsurface;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.shortIndex = previewCaller.shortIndex - 1;
        if(previewCaller.shortIndex < 0)
            previewCaller.shortIndex = previewCaller.suitIds.length - 1;
        previewCaller.shortImage.setImageResource(previewCaller.suitIds[previewCaller.shortIndex]);
    }

    private final CameraPreview previewCaller;
}
