// Replacement for the gestures library's SandboxView, which no registry serves: draws a bitmap that
// one finger moves and two fingers zoom.
package com.bornander.gestures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class SandboxView extends View {
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private final GestureDetector move;
	private final ScaleGestureDetector zoom;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		move = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent first, MotionEvent now, float dx, float dy) {
				matrix.postTranslate(-dx, -dy);
				invalidate();
				return true;
			}
		});
		zoom = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
						detector.getFocusX(), detector.getFocusY());
				invalidate();
				return true;
			}
		});
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		zoom.onTouchEvent(event);
		move.onTouchEvent(event);
		return true;
	}
}
