/*
 * Sets the overlay image's opacity from a check control: fully opaque when checked, partly
 * see-through when unchecked.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.widget.CompoundButton;

class AlphaToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    AlphaToggleListener(EditPhoto editphoto)
    {
        editPhoto = editphoto;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        // 255 is full opacity; 150 leaves about 59% (150/255).
        if(isChecked)
        	
            editPhoto.suitImage.setAlpha(255);
        else
            editPhoto.suitImage.setAlpha(150);
    }

    private final EditPhoto editPhoto;
}
