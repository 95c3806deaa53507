package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class SecondControlClickListener
    implements android.view.View.OnClickListener
{

    SecondControlClickListener(CameraPreview previewsurface)
    {
        previewCaller = previewsurface;
    }

    @Override
    public void onClick(View view)
    {
        previewCaller.switchCamera();
    }

    private final CameraPreview previewCaller;
}
