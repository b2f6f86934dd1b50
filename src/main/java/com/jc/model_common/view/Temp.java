/*
 * Declares an empty public class Temp with no members.
 */
package com.jc.model_common.view;

public class Temp {
}
