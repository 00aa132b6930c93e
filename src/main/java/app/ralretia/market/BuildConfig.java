package app.ralretia.market;

public final class BuildConfig {
    public static final String APPLICATION_ID = "app.ralretia.market";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "alpha-1.2.9";
}
