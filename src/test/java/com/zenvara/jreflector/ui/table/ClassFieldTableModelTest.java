/*
 * Checks that ClassFieldTableModel shows a field's value in column 3 when it can be read and null
 * when it cannot. Rows are sorted and not kept in the order given: the public MAX_VALUE, passed
 * second, takes row 0.
 */
package com.zenvara.jreflector.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ClassFieldTableModelTest {

    @Test
    public void constantThatCannotBeReadShowsEmpty() throws Exception {
        // java.lang is not opened, so the private constant cannot be read, unlike the public one
        ClassFieldTableModel model = new ClassFieldTableModel();
        model.setMembers(new java.lang.reflect.Field[] {
            Integer.class.getDeclaredField("serialVersionUID"),
            Integer.class.getField("MAX_VALUE"),
        });

        assertEquals("MAX_VALUE", model.getValueAt(0, 2));
        assertEquals("2147483647", model.getValueAt(0, 3));
        assertEquals("serialVersionUID", model.getValueAt(1, 2));
        assertNull(model.getValueAt(1, 3));
    }
}
