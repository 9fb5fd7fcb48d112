package com.zenvara.jreflector.ui;

import com.zenvara.jreflector.reflect.ReflectionUtils;
import com.zenvara.jreflector.ui.table.ClassConstructorTableModel;
import com.zenvara.jreflector.ui.table.ClassFieldTableModel;
import com.zenvara.jreflector.ui.table.ClassMethodTableModel;
import com.zenvara.jreflector.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The component to display the details of a Java class.
 */
class ClassView extends JPanel {

    /**
     * The modifier and supertype lines use a fixed-width font. The annotation line keeps the
     * default font.
     */
    private static final Font MONOSPACED_FONT = new Font("Monospaced", Font.PLAIN, 14);
    private static final Font TITLE_FONT = new Font("SansSerif", Font.BOLD, 20);

    // Table models to display fields, methods and constructors
    private final ClassConstructorTableModel classConstructorTableModel =
         new ClassConstructorTableModel();
    private final ClassMethodTableModel classMethodTableModel =
         new ClassMethodTableModel();
    private final ClassFieldTableModel classFieldTableModel =
         new ClassFieldTableModel();

    // Labels to display title
    private final JLabel classModifiersLabel = new JLabel();
    private final JLabel classLabel = new JLabel();
    private final JLabel supertypesLabel = new JLabel();
    private final JLabel annotationsLabel = new JLabel();


    /**
     * Creates an empty ClassView. Typically, the {@code updateClassView}
     * method is called to populate the view.
     */
    ClassView() {
        // This leaves a 10-pixel vertical gap between the title block and the tables.
        super(new BorderLayout(0, 10));
        setBorder(new EmptyBorder(5, 10, 5, 10));
        addTitlePanel();
        addDetailsPanel();
    }


    /*
     * Adds the title panel to this component.
     */
    private void addTitlePanel() {
        classModifiersLabel.setFont(MONOSPACED_FONT);
        classLabel.setFont(TITLE_FONT);
        supertypesLabel.setFont(MONOSPACED_FONT);

        // One column whose rows grow with the added labels, all given equal height.
        JPanel titlePanel = new JPanel(new GridLayout(0, 1));
        titlePanel.add(classModifiersLabel);
        titlePanel.add(classLabel);
        titlePanel.add(supertypesLabel);
        titlePanel.add(annotationsLabel);

        add(titlePanel, BorderLayout.NORTH);
    }


    /*
     * Adds the details panel to this component.
     */
    private void addDetailsPanel() {
        // The three tables share the available height equally.
        JPanel tablesPanel = new JPanel(new GridLayout(0, 1));
        tablesPanel.add(new TablePanel("Constructors", classConstructorTableModel));
        tablesPanel.add(new TablePanel("Methods", classMethodTableModel));
        tablesPanel.add(new TablePanel("Fields", classFieldTableModel));

        add(tablesPanel, BorderLayout.CENTER);
    }


    /**
     * Updates the status of this view with the details of the specified class.
     *
     * @param clazz  The class whose details are to be displayed.
     * @throws NoClassDefFoundError  if some class details could not be obtained.
     */
    public void updateClassView(Class<?> clazz) throws NoClassDefFoundError {
        // Update labels
        classModifiersLabel.setText(formatClassModifiers(clazz));
        // The label updates are not guarded, so an error thrown here leaves the tables unchanged.
        classLabel.setText(ReflectionUtils.formatClassName(clazz));
        supertypesLabel.setText(formatSupertypes(clazz));

        // There could be NoClassDefFoundError when calling getDeclaredMethods and getDeclaredFields
        // if referenced classes could not be loaded. A relevant message will be shown to user
        // when an exception is caught.
        NoClassDefFoundError error = null;

        // Each member kind is fetched separately so that one unresolvable reference does not stop
        // the others from being shown. A table whose fetch fails is not updated.
        try {
            classConstructorTableModel.setMembers(clazz.getDeclaredConstructors());
        }
        catch (NoClassDefFoundError e) {
            error = e;
        }

        try {
            classMethodTableModel.setMembers(clazz.getDeclaredMethods());
        }
        catch (NoClassDefFoundError e) {
            error = e;
        }

        try {
            classFieldTableModel.setMembers(clazz.getDeclaredFields());
        }
        catch (NoClassDefFoundError e) {
            error = e;
        }

        try {
            annotationsLabel.setText(StringUtils.join(clazz.getAnnotations(), ", "));
        }
        catch (NoClassDefFoundError e) {
            error = e;
        }

        // Rethrow error if required
        if (error != null) {
            // The error is thrown only after every part has been attempted. If several parts
            // failed, only the last error is kept.
            throw error;
        }
    }


    /*
     * Returns the modifiers specified for the given class.
     */
    private static String formatClassModifiers(Class<?> clazz) {
        // For interfaces the flags already include "interface", so Modifier.toString prints it.
        // Classes and enums have no such keyword and get one appended.
        int modifiers = clazz.getModifiers();
        String modString = Modifier.toString(modifiers);

        // Modifier.toString does not format the class type
        // Append those in Java code to make them like modifiers
        if (clazz.isEnum()) {
            modString = (modString + " enum").trim();
        }
        else if (!Modifier.isInterface(modifiers)) {
            // A package-private class has no modifiers: "" becomes "class" after trim.
            modString = (modString + " class").trim();
        }

        return modString;
    }


    /*
     * Returns the superclass and super interface clauses for the given class.
     */
    private static String formatSupertypes(Class<?> clazz) {
        String retValue = "";

        // Show superclass only if it exists and is other than Object
        if (!clazz.isEnum()) {
            // This is null for interfaces and Object itself. Enums are skipped because their
            // superclass is always java.lang.Enum.
            Type superType = clazz.getGenericSuperclass();
            if (superType != null && !superType.equals(Object.class)) {
                // The trailing space separates this from the implements clause. For example:
                // "extends AbstractList<E> implements List<E>, RandomAccess".
                retValue += "extends " + ReflectionUtils.formatTypeName(superType) + ' ';
            }
        }

        // Show superinterfaces if any
        Type[] superinterfaces = clazz.getGenericInterfaces();
        if (superinterfaces.length > 0) {
            retValue += "implements " +
                    StringUtils.join(ReflectionUtils.formatTypeNames(superinterfaces), ", ");
        }

        return retValue;
    }
}
