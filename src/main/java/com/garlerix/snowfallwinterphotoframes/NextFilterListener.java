package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextFilterListener
    implements android.view.View.OnClickListener
{

    NextFilterListener(EditPhoto editphoto)
    {
        editPhoto = editphoto;
    }

    @Override
    public void onClick(View view)
    {
    	
        editPhoto.currentIndex = editPhoto.currentIndex + 1;
        editPhoto.currentIndex = editPhoto.currentIndex % editPhoto.stickerFiles.length;
        editPhoto.extractArchiveEntry(editPhoto.stickerFiles[editPhoto.currentIndex]);
        editPhoto.adCounter++;
        if(editPhoto.adCounter > 15)
        {
            editPhoto.adCounter = 0;
            editPhoto.showRatePrompt();
        }
    }

    private final EditPhoto editPhoto;
}
