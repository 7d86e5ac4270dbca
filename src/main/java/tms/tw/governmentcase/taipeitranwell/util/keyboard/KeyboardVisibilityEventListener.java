package tms.tw.governmentcase.taipeitranwell.util.keyboard;

/**
 * An interface to be notified when the on-screen keyboard becomes visible or not visible.
 */
public interface KeyboardVisibilityEventListener {

    /**
     * Called when the keyboard is either shown or hidden.
     *
     * @param isOpen {@code true} if the keyboard is visible.
     */
    void onVisibilityChanged(boolean isOpen);
}
