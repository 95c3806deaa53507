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
            editPhoto.savedMatrix.set(editPhoto.currentMatrix);
            editPhoto.startPoint.set(motionevent.getX(), motionevent.getY());
            Log.d("DBG", "_touchMode=DRAG");
            editPhoto.touchMode = 1;
            break;

        case 5:
            editPhoto.oldDistance = editPhoto.fingerDistance(motionevent);
            editPhoto.oldAngle = editPhoto.fingerAngle(motionevent);
            if(editPhoto.touchMode == 1)
            {
                if(editPhoto.origin != null)
                    editPhoto.origin.set(editPhoto.origin.x + editPhoto.deltaX, editPhoto.origin.y + editPhoto.deltaY);
                editPhoto.fitToBounds(editPhoto.canvasView.getWidth(), editPhoto.canvasView.getHeight());
                editPhoto.deltaX = 0.0F;
                editPhoto.deltaY = 0.0F;
                if(editPhoto.origin != null)
                {
                    StringBuilder stringbuilder1 = (new StringBuilder("origin=")).append(editPhoto.origin.x).append(",").append(editPhoto.origin.y).append(" pos=").append(motionevent.getX()).append(",").append(motionevent.getY()).append(" delta=").append(editPhoto.deltaX).append(",");
                    float f1 = editPhoto.deltaY;
                    Log.d("DBG", stringbuilder1.append(f1).toString());
                }
            }
            Log.d("DBG", (new StringBuilder("_oldDist=")).append(editPhoto.oldDistance).toString());
            // only switch to zoom once the fingers are far enough apart
            if(editPhoto.oldDistance > 10F)
            {
                editPhoto.savedMatrix.set(editPhoto.currentMatrix);
                editPhoto.midPoint(editPhoto.zoomMidPoint, motionevent);
                editPhoto.touchMode = 2;
                Log.d("DBG", "_touchMode=ZOOM");
            }
            break;

        case 2:
            if(editPhoto.touchMode == 1)
            {
                Log.d("DBG", "_touchMode=DRAG");
                editPhoto.currentMatrix.set(editPhoto.savedMatrix);
                editPhoto.currentMatrix.postTranslate(motionevent.getX() - editPhoto.startPoint.x, motionevent.getY() - editPhoto.startPoint.y);
                editPhoto.deltaX = motionevent.getX() - editPhoto.startPoint.x;
                editPhoto.deltaY = motionevent.getY() - editPhoto.startPoint.y;
                editPhoto.midPoint(editPhoto.dragMidPoint, motionevent);
                break;
            }
            if(editPhoto.touchMode == 2)
            {
                float f = editPhoto.fingerDistance(motionevent);
                double d = editPhoto.fingerAngle(motionevent);
                StringBuilder stringbuilder = (new StringBuilder("newDist=")).append(f).append(" angle ").append(editPhoto.oldAngle).append(":");
                double d1 = d;
                Log.d("DBG", stringbuilder.append(d1).toString());
                if(f > 10F)
                {
                    editPhoto.currentMatrix.set(editPhoto.savedMatrix);
                    f /= editPhoto.oldDistance;
                    if(editPhoto.scalePivot != null)
                    {
                        editPhoto.currentMatrix.postScale(f, f, editPhoto.scalePivot.x, editPhoto.scalePivot.y);
                        editPhoto.rotate((float)(editPhoto.oldAngle - d));
                    }
                }
            }
            break;

        case 1:
            if(editPhoto.touchMode == 1)
            {
                if(editPhoto.origin != null)
                    editPhoto.origin.set(editPhoto.origin.x + editPhoto.deltaX, editPhoto.origin.y + editPhoto.deltaY);
                editPhoto.fitToBounds(editPhoto.canvasView.getWidth(), editPhoto.canvasView.getHeight());
                editPhoto.deltaX = 0.0F;
                editPhoto.deltaY = 0.0F;
                if(editPhoto.origin != null)
                {
                    StringBuilder stringbuilder2 = (new StringBuilder("origin=")).append(editPhoto.origin.x).append(",").append(editPhoto.origin.y).append(" pos=").append(motionevent.getX()).append(",").append(motionevent.getY()).append(" delta=").append(editPhoto.deltaX).append(",");
                    float f2 = editPhoto.deltaY;
                    Log.d("DBG", stringbuilder2.append(f2).toString());
                }
            }
            motionevent.getEventTime();
            // fall through: lifting the finger also ends the gesture

        case 6:
            editPhoto.touchMode = 0;
            Log.d("DBG", "_touchMode=NONE");
            break;

        default:
            break;
        }
        imageview.setImageMatrix(editPhoto.currentMatrix);
        return true;
    }

    private final EditPhoto editPhoto;
}
