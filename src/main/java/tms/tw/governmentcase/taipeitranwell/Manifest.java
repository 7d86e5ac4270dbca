package tms.tw.governmentcase.taipeitranwell;

/**
 * Class containing permission definitions for the entire application.
 */
public final class Manifest {
    /**
     * Permission definitions.
     */
    public static final class permission {
        /**
         * Permission used for registering for C2D messages.
         */
        public static final String C2D_MESSAGE = "tms.tw.governmentcase.taipeitranwell" +
                ".permission.C2D_MESSAGE";
    }
}
