package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class EditTouchListener
    implements android.view.View.OnTouchListener
{

    EditTouchListener(EditPhoto editphoto)
    {
        editPhoto = editphoto;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        ImageView imageview = (ImageView)view;
        new StringBuilder().append(motionevent.getEventTime());
        
        switch(0xff & motionevent.getAction())
        {
        case 0:
            editPhoto.baseMatrix.set(editPhoto.editMatrix);
            editPhoto.startPoint.set(motionevent.getX(), motionevent.getY());
            Log.d("DBG", "_touchMode=DRAG");
            editPhoto.mode = 1;
            break;

        case 5:
            editPhoto.scale = editPhoto.spacing(motionevent);
            editPhoto.angle = editPhoto.angle(motionevent);
            if(editPhoto.mode == 1)
            {
                if(editPhoto.offset != null)
                    editPhoto.offset.set(editPhoto.offset.x + editPhoto.deltaX, editPhoto.offset.y + editPhoto.deltaY);
                editPhoto.setPivot(editPhoto.editImageView.getWidth(), editPhoto.editImageView.getHeight());
                editPhoto.deltaX = 0.0F;
                editPhoto.deltaY = 0.0F;
                if(editPhoto.offset != null)
                {
                    StringBuilder stringbuilder1 = (new StringBuilder("origin=")).append(editPhoto.offset.x).append(",").append(editPhoto.offset.y).append(" pos=").append(motionevent.getX()).append(",").append(motionevent.getY()).append(" delta=").append(editPhoto.deltaX).append(",");
                    float f1 = editPhoto.deltaY;
                    Log.d("DBG", stringbuilder1.append(f1).toString());
                }
            }
            Log.d("DBG", (new StringBuilder("_oldDist=")).append(editPhoto.scale).toString());
            // only switch to zoom once the fingers are far enough apart
            if(editPhoto.scale > 10F)
            {
                editPhoto.baseMatrix.set(editPhoto.editMatrix);
                editPhoto.setMidPoint(editPhoto.lastPoint, motionevent);
                editPhoto.mode = 2;
                Log.d("DBG", "_touchMode=ZOOM");
            }
            break;

        case 2:
            if(editPhoto.mode == 1)
            {
                Log.d("DBG", "_touchMode=DRAG");
                editPhoto.editMatrix.set(editPhoto.baseMatrix);
                editPhoto.editMatrix.postTranslate(motionevent.getX() - editPhoto.startPoint.x, motionevent.getY() - editPhoto.startPoint.y);
                editPhoto.deltaX = motionevent.getX() - editPhoto.startPoint.x;
                editPhoto.deltaY = motionevent.getY() - editPhoto.startPoint.y;
                editPhoto.setMidPoint(editPhoto.centerPoint, motionevent);
                break;
            }
            if(editPhoto.mode == 2)
            {
                float f = editPhoto.spacing(motionevent);
                double d = editPhoto.angle(motionevent);
                StringBuilder stringbuilder = (new StringBuilder("newDist=")).append(f).append(" angle ").append(editPhoto.angle).append(":");
                double d1 = d;
                Log.d("DBG", stringbuilder.append(d1).toString());
                if(f > 10F)
                {
                    editPhoto.editMatrix.set(editPhoto.baseMatrix);
                    f /= editPhoto.scale;
                    if(editPhoto.pivot != null)
                    {
                        editPhoto.editMatrix.postScale(f, f, editPhoto.pivot.x, editPhoto.pivot.y);
                        editPhoto.rotateImage((float)(editPhoto.angle - d));
                    }
                }
            }
            break;

        case 1:
            if(editPhoto.mode == 1)
            {
                if(editPhoto.offset != null)
                    editPhoto.offset.set(editPhoto.offset.x + editPhoto.deltaX, editPhoto.offset.y + editPhoto.deltaY);
                editPhoto.setPivot(editPhoto.editImageView.getWidth(), editPhoto.editImageView.getHeight());
                editPhoto.deltaX = 0.0F;
                editPhoto.deltaY = 0.0F;
                if(editPhoto.offset != null)
                {
                    StringBuilder stringbuilder2 = (new StringBuilder("origin=")).append(editPhoto.offset.x).append(",").append(editPhoto.offset.y).append(" pos=").append(motionevent.getX()).append(",").append(motionevent.getY()).append(" delta=").append(editPhoto.deltaX).append(",");
                    float f2 = editPhoto.deltaY;
                    Log.d("DBG", stringbuilder2.append(f2).toString());
                }
            }
            motionevent.getEventTime();
            // fall through: lifting the finger also ends the gesture

        case 6:
            editPhoto.mode = 0;
            Log.d("DBG", "_touchMode=NONE");
            break;

        default:
            break;
        }
        imageview.setImageMatrix(editPhoto.editMatrix);
        return true;
    }

    private final EditPhoto editPhoto;
}
