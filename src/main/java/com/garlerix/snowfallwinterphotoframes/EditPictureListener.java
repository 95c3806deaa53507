/*
 * Click handler that PicPreview attaches to its edit button: it starts EditPhoto with PicPreview's
 * saved photo passed as a file URI in the intent data.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EditPictureListener
    implements android.view.View.OnClickListener
{

    EditPictureListener(PicPreview picpreview)
    {
        picPreview = picpreview;
    }

    @Override
    public void onClick(View view)
    {
        // open the saved photo in the editor
        Intent intent = new Intent(picPreview, EditPhoto.class);
        intent.setData(Uri.fromFile(picPreview.picture));
        picPreview.startActivity(intent);
    }

    private final PicPreview picPreview;
}
