package tms.tw.governmentcase.taipeitranwell.transfer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The trip screen's bottom sheet (set on it with app:layout_behavior): a BottomSheetBehavior that
 * opens collapsed at its small peek.
 */
public class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

	public CustomBottomSheetBehavior() {
	}

	public CustomBottomSheetBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The sheet's behaviour; the sheet must carry this class as its layout_behavior.
	 */
	@SuppressWarnings("unchecked")
	public static <V extends View> CustomBottomSheetBehavior<V> from(V view) {
		return (CustomBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
	}

	/**
	 * Collapses the sheet to the small peek. The larger one is the screen's middle step, which the
	 * screen itself sets with setPeekHeight.
	 */
	public void setPeekHeighInitial(int peekHeight, int middlePeekHeight) {
		setPeekHeight(peekHeight);
		setState(STATE_COLLAPSED);
	}
}
