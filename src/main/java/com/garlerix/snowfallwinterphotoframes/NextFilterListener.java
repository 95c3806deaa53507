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
        EditPhoto editphoto = editPhoto;
        editphoto.currentIndex = editphoto.currentIndex % editPhoto.stickerFiles.length;
        editPhoto.extractArchiveEntry(editPhoto.stickerFiles[editPhoto.currentIndex]);
        EditPhoto editphoto1 = editPhoto;
        editphoto1.adCounter = 1 + editphoto1.adCounter;
        if(editPhoto.adCounter > 15)
        {
            editPhoto.adCounter = 0;
            editPhoto.showRatePrompt();
        }
    }

    private final EditPhoto editPhoto;
}
