package evrotia.ftyx.sky.mm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
