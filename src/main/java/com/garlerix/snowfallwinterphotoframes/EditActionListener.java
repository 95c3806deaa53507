/*
 * Forwards a click on the attached view to EditPhoto.saveImage, ignoring which view was clicked.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

class EditActionListener
    implements android.view.View.OnClickListener
{

    EditActionListener(EditPhoto editphoto)
    {
        editPhoto = editphoto;
    }

    @Override
    public void onClick(View view)
    {
    	
        editPhoto.saveImage();
    }

    private final EditPhoto editPhoto;
}
