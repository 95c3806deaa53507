package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextFrameListener
    implements android.view.View.OnClickListener
{

    NextFrameListener(CameraPreview previewsurface)
    {
        previewCaller = previewsurface;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.shortIndex = previewCaller.shortIndex + 1;
        previewCaller.shortIndex = previewCaller.shortIndex % previewCaller.suitIds.length;
        previewCaller.shortImage.setImageResource(previewCaller.suitIds[previewCaller.shortIndex]);
    }

    private final CameraPreview previewCaller;
}
