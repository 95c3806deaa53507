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
    	
        editPhoto.filterIndex = editPhoto.filterIndex - 1;
        if(editPhoto.filterIndex < 0)
            editPhoto.filterIndex = editPhoto.filterNames.length - 1;
        editPhoto.applyFilter(editPhoto.filterNames[editPhoto.filterIndex]);
        EditPhoto editphoto = editPhoto;
        editphoto.adCounter = 1 + editphoto.adCounter;
        if(editPhoto.adCounter > 15)
        {
            editPhoto.adCounter = 0;
            editPhoto.showAd();
        }
    }

    private final EditPhoto editPhoto;
}
