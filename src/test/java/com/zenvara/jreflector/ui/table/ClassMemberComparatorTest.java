/*
 * Sorts a mix of Shape's fields and methods with ClassMemberComparator and checks the result.
 * Among non-synthetic members, public comes before protected, then package access, then private.
 * The public but synthetic bridge compareTo(Object) still comes after the private field action, so
 * synthetic members end up last here.
 */
package com.zenvara.jreflector.ui.table;

import static org.junit.Assert.assertEquals;

import demo.shapes.Shape;

import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClassMemberComparatorTest {

    @Test
    public void ordersByAccessThenSyntheticThenName() throws Exception {
        // This synthetic bridge for Comparable<Shape<?>> has the same name as the real compareTo,
        // so it is told apart by identity below.
        Member bridge = Shape.class.getMethod("compareTo", Object.class);
        Member[] members = {
            bridge,
            Shape.class.getDeclaredField("action"),
            Shape.class.getDeclaredField("corners"),
            Shape.class.getDeclaredField("sides"),
            Shape.class.getMethod("compareTo", Shape.class),
            Shape.class.getDeclaredField("NAME"),
        };
        Arrays.sort(members, ClassMemberComparator.INSTANCE);

        List<String> names = new ArrayList<>();
        for (Member m: members) {
            names.add(m == bridge ? "bridge" : m.getName());
        }
        assertEquals(List.of("NAME", "compareTo", "sides", "corners", "action", "bridge"), names);
    }
}
