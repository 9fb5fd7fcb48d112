package demo.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test fixture: a class that the tests write into a JAR of their own and browse.
 */
@Deprecated
public class Shape<T extends Number> extends ArrayList<T> implements Comparable<Shape<?>> {

    public static final String NAME = "shape";
    protected int sides;
    List<? extends T>[] corners;
    private Runnable action = () -> { };

    public Shape(T first) throws IOException {
        add(first);
    }

    @Override public int compareTo(Shape<?> other) {
        return sides - other.sides;
    }

    static class Circle {
    }
}
