/*
 * Checks ReflectionUtils' text for each kind of java.lang.reflect.Type, using the Shape fixture. A
 * plain class prints its simple name and a type variable its own name. A parameterized type prints
 * its arguments in angle brackets, with ? for a wildcard, and a generic array adds [] to its
 * component.
 */
package com.zenvara.jreflector.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import demo.shapes.Shape;

import org.junit.Test;

public class ReflectionUtilsTest {

    @Test
    public void formatsEachKindOfType() throws Exception {
        // Class
        assertEquals("String", ReflectionUtils.formatTypeName(String.class));
        // Type variable
        assertArrayEquals(new String[] {"T"}, ReflectionUtils.formatTypeNames(
                Shape.class.getConstructors()[0].getGenericParameterTypes()));
        // Parameterized type with a wildcard
        assertEquals("Comparable<Shape<?>>",
                ReflectionUtils.formatTypeName(Shape.class.getGenericInterfaces()[0]));
        // Generic array
        assertEquals("List<?>[]", ReflectionUtils.formatTypeName(
                Shape.class.getDeclaredField("corners").getGenericType()));
        // Class name with several type variables
        assertEquals("java.util.Map<K, V>", ReflectionUtils.formatClassName(java.util.Map.class));
    }
}
