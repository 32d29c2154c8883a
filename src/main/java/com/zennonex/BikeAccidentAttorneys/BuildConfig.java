package com.zennonex.BikeAccidentAttorneys;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
