/*
 * Exposes one custom permission name as a nested compile-time string constant.
 */
package com.zt.xique;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zt.xique.permission.JPUSH_MESSAGE";
    }
}
