/*
 * Integer ids for data-binding variables: _all is 0, then item, presenter, vm.
 */
package com.jc.xyk;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int presenter = 2;

  public static final int vm = 3;
}
