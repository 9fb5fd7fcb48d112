/*
 * Checks that ClassView, given the Shape class loaded from a JAR through ClassRepository, fills
 * its labels and tables by reflection. The find helper collects components depth first in
 * container order. Labels are therefore indexed as modifiers, name, supertypes and annotations,
 * and tables as constructors, methods and fields.
 */
package com.zenvara.jreflector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvara.jreflector.reflect.ClassRepository;
import com.zenvara.jreflector.reflect.TestJars;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassViewTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void selectedClassFillsLabelsAndTables() throws Exception {
        ClassRepository repository = new ClassRepository();
        repository.addJar(TestJars.write(folder.newFile("shapes.jar"), "demo/shapes/Shape.class"));
        ClassView view = new ClassView();
        view.updateClassView(repository.loadClass("demo.shapes.Shape"));

        List<JLabel> labels = find(view, JLabel.class);
        assertEquals("public class", labels.get(0).getText());
        assertEquals("demo.shapes.Shape<T>", labels.get(1).getText());
        assertEquals("extends ArrayList<T> implements Comparable<Shape<?>>", labels.get(2).getText());
        // Only the prefix is checked: @Deprecated shows with its full class name.
        assertTrue(labels.get(3).getText().startsWith("@java.lang.Deprecated"));

        List<JTable> tables = find(view, JTable.class);
        TableModel constructors = tables.get(0).getModel();
        assertEquals(1, constructors.getRowCount());
        // Constructor columns: 1 is the signature, with the type variable as parameter, and 2 the
        // thrown exceptions by simple name.
        assertEquals("Shape(T)", constructors.getValueAt(0, 1));
        assertEquals("IOException", constructors.getValueAt(0, 2));

        // Public members come first, so compareTo(Shape) leads the methods
        TableModel methods = tables.get(1).getModel();
        // Method columns: 1 is the return type and 2 the signature with generic parameter types.
        assertEquals("int", methods.getValueAt(0, 1));
        assertEquals("compareTo(Shape<?>)", methods.getValueAt(0, 2));

        TableModel fields = tables.get(2).getModel();
        // Field columns: 0 holds the modifiers, 2 the name and 3 the value of the constant.
        assertEquals("public static final", fields.getValueAt(0, 0));
        assertEquals("NAME", fields.getValueAt(0, 2));
        assertEquals("shape", fields.getValueAt(0, 3));
    }

    /**
     * A matching component is added without searching inside it, so matches nested in a match are
     * not collected.
     */
    private static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c: container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            else if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }
}
