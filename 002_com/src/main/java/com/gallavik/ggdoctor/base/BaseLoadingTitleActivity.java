package com.gallavik.ggdoctor.base;

/**
 * 带标题栏、需要加载数据的基类
 */
public abstract class BaseLoadingTitleActivity extends BaseTitleActivity {
}
