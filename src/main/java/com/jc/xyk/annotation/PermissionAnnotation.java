/*
 * Runtime-retained annotation for methods, carrying one required string value that reflection can
 * read while the app runs.
 */
package com.jc.xyk.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionAnnotation {

    String value();
}
