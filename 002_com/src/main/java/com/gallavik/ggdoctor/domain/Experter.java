/*
 * Plain data holder for one expert: public string fields and no logic.
 */
package com.gallavik.ggdoctor.domain;

/**
 * 专家
 */
public class Experter {
    public String id;
    public String name;
    /** 职称 */
    public String title;
    public String hospital;
}
