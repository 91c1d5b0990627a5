package org.dalviro.hungrydog;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
