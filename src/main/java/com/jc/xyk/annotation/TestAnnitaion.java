/*
 * Runtime-retained marker annotation for methods, with no elements, readable by reflection.
 */
package com.jc.xyk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TestAnnitaion {
}
