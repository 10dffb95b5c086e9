package com.gallavik.zyl.ui.notification;

/**
 * 通知的显示效果
 */
public enum Effects {
    /** 在容器内直接显示 */
    standard
}
