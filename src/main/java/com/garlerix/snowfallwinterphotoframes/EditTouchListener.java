/*
 * Turns touches on the edited photo into drag, pinch-zoom and rotate on EditPhoto's editMatrix,
 * using EditPhoto's mode field as a none/drag/zoom state machine. Each gesture snapshots
 * editMatrix into baseMatrix and rebuilds from it on every move, so moves never compound. The drag
 * distance is folded into offset and pivot when a drag ends or becomes a pinch.
 */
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
        
        switch(MotionEvent.ACTION_MASK & motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // Snapshot, so each move rebuilds from here and translates by the total distance from
            // startPoint.
            editPhoto.baseMatrix.set(editPhoto.editMatrix);
            editPhoto.startPoint.set(motionevent.getX(), motionevent.getY());
            Log.d("DBG", "_touchMode=DRAG");
            editPhoto.mode = editPhoto.MODE_DRAG;
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            // The starting spacing and angle are the references for the scale ratio and rotation
            // difference on later moves.
            editPhoto.scale = editPhoto.spacing(motionevent);
            editPhoto.angle = editPhoto.angle(motionevent);
            if(editPhoto.mode == editPhoto.MODE_DRAG)
            {
                if(editPhoto.offset != null)
                    editPhoto.offset.set(editPhoto.offset.x + editPhoto.deltaX, editPhoto.offset.y + editPhoto.deltaY);
                editPhoto.setPivot(editPhoto.editImageView.getWidth(), editPhoto.editImageView.getHeight());
                // Zeroed once folded into offset, so a later fold does not add the same distance
                // again.
                editPhoto.deltaX = 0.0F;
                editPhoto.deltaY = 0.0F;
                if(editPhoto.offset != null)
                {
                    Log.d("DBG", "origin=" + editPhoto.offset.x + "," + editPhoto.offset.y + " pos=" + motionevent.getX() + "," + motionevent.getY() + " delta=" + editPhoto.deltaX + "," + editPhoto.deltaY);
                }
            }
            Log.d("DBG", "_oldDist=" + editPhoto.scale);
            // only switch to zoom once the fingers are far enough apart
            if(editPhoto.scale > 10F)
            {
                // Fresh snapshot, since the drag may have moved editMatrix. Zoom starts only above
                // 10, so the later divisor always exceeds 10.
                editPhoto.baseMatrix.set(editPhoto.editMatrix);
                editPhoto.setMidPoint(editPhoto.lastPoint, motionevent);
                editPhoto.mode = editPhoto.MODE_ZOOM;
                Log.d("DBG", "_touchMode=ZOOM");
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if(editPhoto.mode == editPhoto.MODE_DRAG)
            {
                Log.d("DBG", "_touchMode=DRAG");
                editPhoto.editMatrix.set(editPhoto.baseMatrix);
                editPhoto.editMatrix.postTranslate(motionevent.getX() - editPhoto.startPoint.x, motionevent.getY() - editPhoto.startPoint.y);
                // Same total as the translation, kept for folding into offset.
                editPhoto.deltaX = motionevent.getX() - editPhoto.startPoint.x;
                editPhoto.deltaY = motionevent.getY() - editPhoto.startPoint.y;
                editPhoto.setMidPoint(editPhoto.centerPoint, motionevent);
                break;
            }
            if(editPhoto.mode == editPhoto.MODE_ZOOM)
            {
                float newDist = editPhoto.spacing(motionevent);
                double newAngle = editPhoto.angle(motionevent);
                Log.d("DBG", "newDist=" + newDist + " angle " + editPhoto.angle + ":" + newAngle);
                if(newDist > 10F)
                {
                    editPhoto.editMatrix.set(editPhoto.baseMatrix);
                    // For example, fingers 100 px apart at the start and 150 px now give a 1.5
                    // scale about the pivot.
                    newDist /= editPhoto.scale;
                    if(editPhoto.pivot != null)
                    {
                        editPhoto.editMatrix.postScale(newDist, newDist, editPhoto.pivot.x, editPhoto.pivot.y);
                        // Rotates by start angle minus current angle: 30 at the start and 45 now
                        // passes -15.
                        editPhoto.rotateImage((float)(editPhoto.angle - newAngle));
                    }
                }
            }
            break;

        case MotionEvent.ACTION_UP:
            if(editPhoto.mode == editPhoto.MODE_DRAG)
            {
                if(editPhoto.offset != null)
                    editPhoto.offset.set(editPhoto.offset.x + editPhoto.deltaX, editPhoto.offset.y + editPhoto.deltaY);
                editPhoto.setPivot(editPhoto.editImageView.getWidth(), editPhoto.editImageView.getHeight());
                editPhoto.deltaX = 0.0F;
                editPhoto.deltaY = 0.0F;
                if(editPhoto.offset != null)
                {
                    Log.d("DBG", "origin=" + editPhoto.offset.x + "," + editPhoto.offset.y + " pos=" + motionevent.getX() + "," + motionevent.getY() + " delta=" + editPhoto.deltaX + "," + editPhoto.deltaY);
                }
            }
            // fall through: lifting the finger also ends the gesture

        case MotionEvent.ACTION_POINTER_UP:
            // Any pointer lifting ends the gesture, so the finger left down after a pinch does
            // nothing until a new ACTION_DOWN.
            editPhoto.mode = editPhoto.MODE_NONE;
            Log.d("DBG", "_touchMode=NONE");
            break;

        default:
            break;
        }
        // Applied after every event. Returning true claims ACTION_DOWN, which keeps the rest of
        // the gesture coming to this listener.
        imageview.setImageMatrix(editPhoto.editMatrix);
        return true;
    }

    private final EditPhoto editPhoto;
}
