/*
 * Shows the next border image in EditPhoto's list on each click.
 */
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
    	
        editPhoto.borderIndex = editPhoto.borderIndex + 1;
        // Modulo wraps the index: with 5 borders, index 4 becomes 0. An empty array would throw
        // ArithmeticException.
        editPhoto.borderIndex = editPhoto.borderIndex % editPhoto.borderImages.length;
        editPhoto.shortImage.setImageResource(editPhoto.borderImages[editPhoto.borderIndex]);
    }

    private final EditPhoto editPhoto;
}
