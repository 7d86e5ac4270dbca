package tms.tw.governmentcase.taipeitranwell.vim;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "tms.tw.governmentcase.taipeitranwell.vim";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "1.17";
}
