/*
 * Steps EditPhoto to the next entry of stickerFiles, loads it through extractArchiveEntry and
 * counts the change toward a rating prompt.
 */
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
    	
        editPhoto.stickerIndex = editPhoto.stickerIndex + 1;
        // Wraps past the end to 0.
        editPhoto.stickerIndex = editPhoto.stickerIndex % editPhoto.stickerFiles.length;
        editPhoto.extractArchiveEntry(editPhoto.stickerFiles[editPhoto.stickerIndex]);
        editPhoto.overlayChanges++;
        // The 16th change shows the prompt, then the count restarts from 0.
        if(editPhoto.overlayChanges > 15)
        {
            editPhoto.overlayChanges = 0;
            editPhoto.showRatePrompt();
        }
    }

    private final EditPhoto editPhoto;
}
