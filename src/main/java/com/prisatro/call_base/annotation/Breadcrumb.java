package com.prisatro.call_base.annotation;

import com.prisatro.corefacade.breadcrumbs.UILocation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation class to pair an UILocation with an Activity or Fragment.
 */
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Breadcrumb {
    // @Inherited lets subclasses share this location. BC_NONE means no crumb is recorded.
    UILocation location() default UILocation.BC_NONE;
}
