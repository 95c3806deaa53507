package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextBackgroundListener
    implements android.view.View.OnClickListener
{

    NextBackgroundListener(CameraPreview previewsurface)
    {
        previewCaller = previewsurface;
    }

    @Override
    public void onClick(View view)
    {
        if(previewCaller.flashModes == null || previewCaller.flashModes.size() == 0)
            return;
        previewCaller.sceneIndex++;
        if(previewCaller.sceneIndex >= previewCaller.flashModes.size())
            previewCaller.sceneIndex = 0;
        previewCaller.applyFlashMode((String)previewCaller.flashModes.get(previewCaller.sceneIndex));
    }

    private final CameraPreview previewCaller;
}
