/*
 * Holds the name of a custom permission as a string constant.
 */
package com.selmeria.tyhealth;

public final class Manifest {
    public static final class permission {
        public static final String IPUSH_MESSAGE = "com.selmeria.tyhealth.notifier.permission.IPUSH_MESSAGE";
    }
}
