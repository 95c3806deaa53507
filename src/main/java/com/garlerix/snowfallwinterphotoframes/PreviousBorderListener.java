package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class PreviousBorderListener
    implements android.view.View.OnClickListener
{

    PreviousBorderListener(EditPhoto editphoto)
    {
        editPhoto = editphoto;
    }

    @Override
    public void onClick(View view)
    {
    	
        editPhoto.selectedIndex = editPhoto.selectedIndex - 1;
        if(editPhoto.selectedIndex < 0)
            editPhoto.selectedIndex = editPhoto.borderImages.length - 1;
        editPhoto.shortImage.setImageResource(editPhoto.borderImages[editPhoto.selectedIndex]);
    }

    private final EditPhoto editPhoto;
}
