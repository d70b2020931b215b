/*
 * Holds a single permission-name string constant under a nested permission class.
 */
package com.ixtefen.ganjinesiyavashkasraei;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    }
}
