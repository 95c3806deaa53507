/*
 * Steps EditPhoto back one entry in stickerFiles, loads it through extractArchiveEntry and counts
 * the change toward a rating prompt.
 */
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
    	
        editPhoto.stickerIndex = editPhoto.stickerIndex - 1;
        // Below 0 wraps to the last entry; for example, 0 becomes 4 with 5 files.
        if(editPhoto.stickerIndex < 0)
            editPhoto.stickerIndex = editPhoto.stickerFiles.length - 1;
        editPhoto.extractArchiveEntry(editPhoto.stickerFiles[editPhoto.stickerIndex]);
        editPhoto.overlayChanges++;
        // The 16th change shows the prompt and resets the count.
        if(editPhoto.overlayChanges > 15)
        {
            editPhoto.overlayChanges = 0;
            editPhoto.showRatePrompt();
        }
    }

    private final EditPhoto editPhoto;
}
