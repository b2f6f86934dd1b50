/*
 * Declares an empty class named temp with no members.
 */
package com.jc.model_common.util;

public class temp {
}
