/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.alririo.phonealarm;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.alririo.phonealarm.permission.C2D_MESSAGE";
    }
}
