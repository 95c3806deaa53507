package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class PreviousFilterListener
    implements android.view.View.OnClickListener
{

	PreviousFilterListener(EditPhoto editphoto)
    {
        editPhoto = editphoto;
    }

    @Override
    public void onClick(View view)
    {
    	
        editPhoto.currentIndex = editPhoto.currentIndex - 1;
        if(editPhoto.currentIndex < 0)
            editPhoto.currentIndex = editPhoto.stickerFiles.length - 1;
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
