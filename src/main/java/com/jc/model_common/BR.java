/*
 * Holds integer ids for data-binding variables; _all uses 0.
 */
package com.jc.model_common;

public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int presenter = 2;
    public static final int vm = 3;
}
