// Stand-in for com.datasweep.core.utility.Utility (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.core.utility;

import java.nio.file.Paths;

import java.nio.file.Files;

import java.io.IOException;

public class Utility {

    public static byte[] read(String fileName) throws IOException {
        return Files.readAllBytes(Paths.get(fileName));
    }
    public static byte[] toByteArray(Object object) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }
    public static Object fromByteArray(byte[] bytes) throws IOException, ClassNotFoundException {
        try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
    public static Object[] toArray(Class componentType, java.util.Collection values) {
        return values.toArray((Object[]) java.lang.reflect.Array.newInstance(componentType, values.size()));
    }
    public static Object[] sort(Object[] values) {
        return values;
    }
    public static Object[] add(Object[] first, Object[] second) {
        Object[] result = (Object[]) java.lang.reflect.Array.newInstance(first.getClass().getComponentType(), first.length + second.length);
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static String getEnum(Class constants, short value) {
        return null;
    }

    public static String stripClassName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
