/*
 * Pans an image with one finger and zooms it with a pinch by changing one Matrix that the view
 * draws through. Every event goes to the scale detector first, and panning happens only while one
 * pointer is down and no pinch is running.
 */
package tms.tw.model;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that one finger moves and two fingers zoom.
 */
public class TouchView extends AppCompatImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaler;
	private float lastX, lastY;

	public TouchView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaler.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// No panning during a pinch. The last point is still updated below, so the next
				// one-finger move starts from the current spot.
				if (event.getPointerCount() == 1 && !scaler.isInProgress()) {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					setImageMatrix(matrix);
				}
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// When one of two fingers lifts, follow the other one: pointer 1 if pointer 0
				// lifted, otherwise pointer 0. This keeps the pan from jumping.
				int keep = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(keep);
				lastY = event.getY(keep);
				break;
		}
		return true;
	}
}
