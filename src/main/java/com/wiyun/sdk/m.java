/*
 * Method annotation kept at run time and readable by reflection, with one required string element,
 * a, that has no default.
 */
package com.wiyun.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface m {
    String a();
}
