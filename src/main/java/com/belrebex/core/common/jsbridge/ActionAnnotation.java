package com.belrebex.core.common.jsbridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public controller method as a JS bridge action, registered under its lower-case name.
 * An asynchronous action returns a CallbackHandler that answers the page later.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface ActionAnnotation {
    boolean isAsyn() default false;
}
