/*
 * Holds one custom permission name as a string constant, grouped inside a nested permission class.
 */
package com.norlatix.kbtxzgxq.mi;

public final class Manifest {

    /** 权限声明 */
    public static final class permission {
        /**
         * <p>穿山甲
         * <p>值：com.norlatix.kbtxzgxq.mi.openadsdk.permission.TT_PANGOLIN
         */
        public static final String TT_PANGOLIN = "com.norlatix.kbtxzgxq.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
