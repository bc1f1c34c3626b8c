package com.pelrelio;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
