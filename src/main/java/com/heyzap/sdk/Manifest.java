/*
 * Holds two permission-name constants, both qualified by the application package rather than this
 * class's own package.
 */
package com.heyzap.sdk;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evrinix.PixelHunter.permission.C2D_MESSAGE";
        public static final String RECEIVE_ADM_MESSAGE = "com.evrinix.PixelHunter.permission.RECEIVE_ADM_MESSAGE";
    }
}
