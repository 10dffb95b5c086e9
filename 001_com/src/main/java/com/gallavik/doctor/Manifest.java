/*
 * Groups permission name strings and one permission-group name as constants, so code can refer to
 * these declared permissions without repeating the literals.
 */
package com.gallavik.doctor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.suirui.zhumu.permission.C2D_MESSAGE";
        public static final String CHANGE_CONFIG="com.suirui.zhumu.permission.CHANGE_CONFIG";
        public static final String READ_CONFIG="com.suirui.zhumu.permission.READ_CONFIG";
    }
    public static final class permission_group {
        public static final String ZOOM_TOOLS="com.suirui.zhumu.permission-group.ZOOM_TOOLS";
    }
}
