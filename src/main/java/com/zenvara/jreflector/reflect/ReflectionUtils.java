package com.zenvara.jreflector.reflect;

import com.zenvara.jreflector.util.StringUtils;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Utilities for obtaining information from Java classes using reflection.
 */
public class ReflectionUtils {

    /**
     * Retrieves the modifiers of the specified member as a string.
     */
    public static String getModifierString(Member member) {
        // Modifier.toString gives the keywords in source order. Synthetic has no keyword, so it is
        // appended, and trim covers the empty case: "" becomes "synthetic".
        String mods = Modifier.toString(member.getModifiers());

        if (member.isSynthetic()) {
            mods = (mods + " synthetic").trim();
        }

        return mods;
    }


    /**
     * Returns the name of the specified class.
     */
    public static String formatClassName(Class<?> clazz) {
        // This is the binary name, such as "a.B$C" for a nested class or "a.B$1" for an anonymous
        // one.
        String className = clazz.getName();

        if (clazz.isAnonymousClass()) {
            className += " (anonymous)";
        }

        // List types variable names if any
        TypeVariable<?>[] typeParams = clazz.getTypeParameters();
        if (typeParams.length > 0) {
            String[] names = new String[typeParams.length];
            for (int i = 0; i < typeParams.length; i++) {
                names[i] = typeParams[i].getName();
            }

            // Only the variable names are shown, without bounds. For example, java.util.Map gives
            // "java.util.Map<K, V>".
            className += '<' + StringUtils.join(names, ", ") + '>';
        }

        return className;
    }


    /**
     * Returns the name of the specified generic type.
     */
    public static String formatTypeName(Type type) {
        // Simple names keep generic signatures short: List<String> is shown as "List<String>", and
        // String[] as "String[]".
        if (type instanceof Class<?>) {
            Class<?> clazz = (Class<?>) type;
            return clazz.getSimpleName();
        }

        if (type instanceof TypeVariable<?>) {
            TypeVariable<?> tv = (TypeVariable<?>) type;
            return tv.getName();
        }

        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            String typeName = formatTypeName(pt.getRawType());
            String[] args = formatTypeNames(pt.getActualTypeArguments());
            return typeName + '<' + StringUtils.join(args, ", ") + '>';
        }

        if (type instanceof GenericArrayType) {
            GenericArrayType gat = (GenericArrayType) type;
            Type compType = gat.getGenericComponentType();
            return formatTypeName(compType) + "[]";
        }

        if(type instanceof WildcardType) {
            // Wildcard bounds are dropped, so "? extends Number" shows as "?".
            return "?";
        }

        // Let somebody else deal with this
        return null;
    }


    /**
     * Returns the names of the specified generic type array.
     */
    public static String[] formatTypeNames(Type[] types) {
        // The result has the same length and order as the input. An empty input gives an empty
        // result.
        String[] typeNames = new String[types.length];

        for (int i = 0; i < types.length; i++) {
            typeNames[i] = formatTypeName(types[i]);
        }

        return typeNames;
    }
}
