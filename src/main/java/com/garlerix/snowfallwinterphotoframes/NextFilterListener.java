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
    	
        editPhoto.filterIndex = editPhoto.filterIndex + 1;
        EditPhoto editphoto = editPhoto;
        editphoto.filterIndex = editphoto.filterIndex % editPhoto.filterNames.length;
        editPhoto.applyFilter(editPhoto.filterNames[editPhoto.filterIndex]);
        EditPhoto editphoto1 = editPhoto;
        editphoto1.adCounter = 1 + editphoto1.adCounter;
        if(editPhoto.adCounter > 15)
        {
            editPhoto.adCounter = 0;
            editPhoto.showAd();
        }
    }

    private final EditPhoto editPhoto;
}
