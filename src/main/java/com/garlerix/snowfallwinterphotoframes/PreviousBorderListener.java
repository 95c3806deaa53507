/*
 * Shows the previous border image in EditPhoto's list on each click.
 */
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
    	
        editPhoto.borderIndex = editPhoto.borderIndex - 1;
        // Stepping below 0 wraps to the last border: with 5 borders, index 0 becomes 4.
        if(editPhoto.borderIndex < 0)
            editPhoto.borderIndex = editPhoto.borderImages.length - 1;
        editPhoto.shortImage.setImageResource(editPhoto.borderImages[editPhoto.borderIndex]);
    }

    private final EditPhoto editPhoto;
}
