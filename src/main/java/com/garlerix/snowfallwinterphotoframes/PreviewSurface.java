package com.garlerix.snowfallwinterphotoframes;

import android.content.Context;
import android.view.SurfaceView;

// the surface the camera preview is drawn on
class PreviewSurface extends SurfaceView {

	PreviewSurface(Context context) {
		super(context);
	}
}
