/*
 * String constant naming this package's C2D_MESSAGE permission, for code that refers to it.
 */
package com.valbefen.org.in;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.valbefen.org.in.permission.C2D_MESSAGE";
    }
}
