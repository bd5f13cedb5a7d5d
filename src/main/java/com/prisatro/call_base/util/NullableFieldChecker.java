/*
 * Debug check that inspects an object's View and Fragment fields by reflection when enabled. It
 * throws IllegalStateException if any of them is null without a Nullable annotation. check first
 * looks for a Nullable or NonNull annotation on the class's public methods or on declared fields
 * up the class chain. Once one is seen in any class, a static flag turns the field check on for
 * all later calls. The walk stops at classes in android or java packages.
 */
package com.prisatro.call_base.util;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NullableFieldChecker {
    private static boolean enabled = false;
    @Nullable private static Boolean nullableFound;

    public static void setEnabled(boolean enabled) {
        NullableFieldChecker.enabled = enabled;
    }

    public static void check(Object instance) {
        if (!enabled) {
            return;
        }

        // nullableFound is only ever set to true. While it stays null, every call repeats the
        // annotation search; once it is set, the search is skipped for all instances.
        if (nullableFound == null
                && (hasAnnotatedMethods(instance.getClass()) || hasAnnotatedFields(instance.getClass()))) {
            nullableFound = true;
        }
        if (nullableFound != null && nullableFound) {
            checkNullFields(instance.getClass(), instance);
        }
    }

    private static boolean hasAnnotatedMethods(Class<?> clazz) {
        if (!isCheckedPackage(clazz)) {
            return false;
        }
        Method[] methods = clazz.getMethods();
        for (Method m : methods) {
            if (hasAnnotation(m, Nullable.class) || hasAnnotation(m, android.support.annotation.NonNull.class)) return true;
        }
        return false;
    }

    private static boolean hasAnnotatedFields(Class<?> clazz) {
        if (!isCheckedPackage(clazz)) {
            return false;
        }

        final Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            if (hasAnnotation(f, Nullable.class) || hasAnnotation(f, android.support.annotation.NonNull.class)) return true;
        }

        // Recurses into superclasses until one lies in a skipped package or the chain ends at
        // null.
        return hasAnnotatedFields(clazz.getSuperclass());
    }

    private static void checkNullFields(Class<?> clazz, Object instance) {
        if (!isCheckedPackage(clazz)) {
            return;
        }
        // Superclasses are checked first, so a violation in a base class is reported before those
        // in the subclass.
        checkNullFields(clazz.getSuperclass(), instance);

        final List<Field> nullNotMarkedFields = new ArrayList<>();
        final Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            // Only fields whose type is a View or a Fragment are examined; the leading false lets
            // each type test sit on its own line.
            if ((false //
                    | View.class.isAssignableFrom(f.getType()) //
                    | Fragment.class.isAssignableFrom(f.getType())) //
                    && isNullField(f, instance) //
                    && !hasAnnotation(f, Nullable.class)) {
                nullNotMarkedFields.add(f);
            }
        }

        // One offending field gives a singular message. Several are joined by commas into one
        // message, so all null fields of this class are reported together.
        if (nullNotMarkedFields.size() == 1) {
            Field field = nullNotMarkedFields.get(0);
            throw new IllegalStateException("Field " + clazz.getName() + "." + field.getName() //
                    + " on " + instance.getClass().getCanonicalName() + " is null, but is not marked @Nullable");
        } else if (nullNotMarkedFields.size() > 1) {
            StringBuilder builder = new StringBuilder();
            for (Field field : nullNotMarkedFields) {
                if (builder.length() != 0) {
                    builder.append(", ");
                }
                builder.append(field.getName());
            }
            throw new IllegalStateException("Fields " + clazz.getName() + ".[" + builder + "] on " //
                    + instance.getClass().getCanonicalName() + " is null, but are not marked @Nullable");
        }
    }

    private static <T extends Annotation> boolean hasAnnotation(Field f, final Class<T> annotationClass) {
        return f.getAnnotation(annotationClass) != null;
    }

    private static <T extends Annotation> boolean hasAnnotation(Method m, final Class<T> annotationClass) {
        return m.getAnnotation(annotationClass) != null;
    }

    private static boolean isNullField(Field f, Object instance) {
        // Accessibility is forced on to read private fields and restored afterwards; a field that
        // still cannot be read counts as non-null.
        final boolean accessibility = f.isAccessible();
        try {
            f.setAccessible(true);
            final Object value = f.get(instance);
            return value == null;
        } catch (IllegalAccessException e) {
        } finally {
            f.setAccessible(accessibility);
        }
        return false;
    }

    private static boolean isCheckedPackage(Class<?> clazz) {
        if (clazz == null) return false;
        final String packageName = clazz.getPackage().getName();
        return !packageName.startsWith("android") //
                && !packageName.startsWith("java");
    }
}
