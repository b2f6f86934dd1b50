/*
 * Holds the custom permission string JPUSH_MESSAGE as a constant in the nested permission class.
 */
package com.jc.xyk;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jc.xyk.permission.JPUSH_MESSAGE";
  }
}
