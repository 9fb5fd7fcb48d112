/*
 * Turns a field into four table cells. A value is shown only for static final fields whose type is
 * not an array, and it is read reflectively without an instance.
 */
package com.zenvara.jreflector.ui.table;

import com.zenvara.jreflector.reflect.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A table model for displaying class fields.
 */
public class ClassFieldTableModel extends ClassMemberTableModel<Field> {

    private static final String[] COLUMN_NAMES = {
        "Modifiers", "Type", "Name", "Value"
    };

    @Override protected String[] getColumnNames() {
        return COLUMN_NAMES;
    }

    @Override protected Object getValue(Field field, int columnIndex) {
        switch (columnIndex) {
            case 0: return Modifier.toString(field.getModifiers());
            case 1: return ReflectionUtils.formatTypeName(field.getGenericType());
            case 2: return field.getName();
            case 3: return getFieldValue(field);
            default: throw new IllegalArgumentException();
        }
    }

    private static String getFieldValue(Field field) {
        // Instance fields would need an object to read from, and an array would print only its
        // type and hash text, so these rows get a null value.
        if (!Modifier.isStatic(field.getModifiers()) || !Modifier.isFinal(field.getModifiers()) || field.getType().isArray()) {
            return null;
        }

        // This lets private constants be read too, where the field's module opens it.
        field.trySetAccessible();
        try {
            return String.valueOf(field.get(null));
        } catch (IllegalAccessException ex) {
            return null;
        }
    }
}
