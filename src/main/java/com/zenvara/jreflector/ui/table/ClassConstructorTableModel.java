/*
 * Fills three table columns for each constructor: its modifier text, a signature built from the
 * declaring class's simple name and its generic parameter types, and its declared exception types.
 * The parameter and exception types are each joined with commas.
 */
package com.zenvara.jreflector.ui.table;

import com.zenvara.jreflector.reflect.ReflectionUtils;
import com.zenvara.jreflector.util.StringUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

/**
 * A table model for displaying class constructors.
 */
public class ClassConstructorTableModel extends ClassMemberTableModel<Constructor<?>> {

    private static final String[] COLUMN_NAMES = {
        "Modifiers", "Signature", "Throws"
    };

    @Override protected String[] getColumnNames() {
        return COLUMN_NAMES;
    }

    @Override protected Object getValue(Constructor<?> member, int columnIndex) {
        switch (columnIndex) {
            case 0: return ReflectionUtils.getModifierString(member);
            case 1: return String.format("%s(%s)", member.getDeclaringClass().getSimpleName(),
                                         formatTypeNames(member.getGenericParameterTypes()));
            case 2: return formatTypeNames(member.getExceptionTypes());
            // Any column index outside 0 to 2 is rejected, which matches the three entries of
            // COLUMN_NAMES.
            default: throw new IllegalArgumentException();
        }
    }

    private static String formatTypeNames(Type[] types) {
        return StringUtils.join(ReflectionUtils.formatTypeNames(types), ", ");
    }
}
