/*
 * Renders each method as four cells: its modifier text, its formatted generic return type, a
 * signature of the method name with its comma-joined generic parameter types, and its comma-joined
 * declared exception types.
 */
package com.zenvara.jreflector.ui.table;

import com.zenvara.jreflector.reflect.ReflectionUtils;
import com.zenvara.jreflector.util.StringUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * A table model for displaying class methods.
 */
public class ClassMethodTableModel extends ClassMemberTableModel<Method> {

    private static final String[] COLUMN_NAMES = {
        "Modifiers", "Returns", "Signature", "Throws"
    };

    @Override protected String[] getColumnNames() {
        return COLUMN_NAMES;
    }

    @Override protected Object getValue(Method member, int columnIndex) {
        switch (columnIndex) {
            case 0: return ReflectionUtils.getModifierString(member);
            case 1: return ReflectionUtils.formatTypeName(member.getGenericReturnType());
            // Parameter types come from getGenericParameterTypes, so type arguments and type
            // variables reach the formatter rather than erased classes.
            case 2: return String.format("%s(%s)", member.getName(), 
                                         formatTypeNames(member.getGenericParameterTypes()));
            case 3: return formatTypeNames(member.getExceptionTypes());
            // Indexes past 3 are rejected, which matches the four COLUMN_NAMES.
            default: throw new IllegalArgumentException();
        }
    }

    private static String formatTypeNames(Type[] types) {
        return StringUtils.join(ReflectionUtils.formatTypeNames(types), ", ");
    }
}
