/*
 * Loads a class by fully qualified name; on ClassNotFoundException it prints the stack trace and
 * returns null.
 */
package com.tortanix.framework.utils;

public class ClassUtils {

    public static Class forName(String className) {
        return loadClass(className);
    }

    public static Class loadClass(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;

    }
}
