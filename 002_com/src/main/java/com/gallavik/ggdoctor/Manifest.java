/*
 * Holds the app's custom permission names as string constants, grouped in a nested class named
 * permission.
 */
package com.gallavik.ggdoctor;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.gallavik.ggdoctor.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.gallavik.ggdoctor.permission.MIPUSH_RECEIVE";
  }
}
