/*
 * Reflection helpers: they turn a Type into a class name and load that class, and they read the
 * generic arguments of an object's superclass.
 */
package com.fenberen.culturalexpo.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Android 类型转换帮助类
 */
public class TypeUtils {

    /**
     * 获取Type对象表示类的全名。 如果 type 为null，那么返回空字符串
     *
     * @param type
     * @return java.lang.String
     */
    public static String typeName(Type type) {
        if (type == null)
            return "";

        // Class.toString adds a "class " or "interface " prefix, which is stripped to leave
        // "java.lang.String". Other Types keep their text, such as
        // "java.util.List<java.lang.String>".
        String qualifieldName = type.toString();
        if (qualifieldName.startsWith("class ")) {
            qualifieldName = qualifieldName.substring("class ".length());
        } else if (qualifieldName.startsWith("interface ")) {
            qualifieldName = qualifieldName.substring("interface ".length());
        }

        return qualifieldName;
    }

    /**
     * 加载类。如果类名为空，将返回 <code>null</code>
     *
     * @param type Type对象
     * @throws ClassNotFoundException
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> loadClass(Type type) throws ClassNotFoundException {
        String qulifieldName = typeName(type);
        if (qulifieldName == null || qulifieldName.isEmpty())
            return null;
        // Only names that come from plain Class objects load; a parameterized type's text makes
        // Class.forName throw ClassNotFoundException.
        return (Class<T>) Class.forName(qulifieldName);
    }

    public static Type[] getSuperTypeArguments(Object object) {
        Class<ParameterizedType> cls = ParameterizedType.class;
        Type type = object.getClass().getGenericSuperclass();
        // Returns null when the direct superclass is not generic. For an anonymous subclass such
        // as new Base<String>(){}, the result is {String.class}.
        if (!cls.isAssignableFrom(type.getClass())) {
            return null;
        }

        ParameterizedType pType = (ParameterizedType) type;
        return pType.getActualTypeArguments();
    }

}
