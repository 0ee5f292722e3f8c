/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.jalnonex.dldl.youwang;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.jalnonex.dldl.youwang.openadsdk.permission.TT_PANGOLIN";
    }
}
