package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class NextBorderListener
    implements android.view.View.OnClickListener
{

    NextBorderListener(EditPhoto editphoto)
    {
        editPhoto = editphoto;
    }

    @Override
    public void onClick(View view)
    {
    	
        editPhoto.selectedIndex = editPhoto.selectedIndex + 1;
        editPhoto.selectedIndex = editPhoto.selectedIndex % editPhoto.borderImages.length;
        editPhoto.shortImage.setImageResource(editPhoto.borderImages[editPhoto.selectedIndex]);
    }

    private final EditPhoto editPhoto;
}
