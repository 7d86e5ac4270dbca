package tms.tw.governmentcase.taipeitranwell.util.keyboard;

/** Detaches a previously registered listener. */
public interface Unregistrar {

    /** Unregister the listener. */
    void unregister();
}
