/*
 * Drives a ClassTree from a ClassRepository filled with a three-class JAR. Before each test,
 * updateTree builds the tree and a listener records every class name the tree reports as selected.
 * Each test then changes the selection or the repository and checks the recorded names, or a text
 * dump of the tree taken from its model root.
 */
package com.zenvara.jreflector.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenvara.jreflector.reflect.ClassRepository;
import com.zenvara.jreflector.reflect.TestJars;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassTreeTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final ClassRepository repository = new ClassRepository();
    private final ClassTree tree = new ClassTree();
    /**
     * Names the class selection listener receives, in order, so tests can compare the whole list.
     */
    private final List<String> selected = new ArrayList<>();

    @Before
    public void addJar() throws Exception {
        // Written out of order, to be shown sorted
        repository.addJar(TestJars.write(folder.newFile("classes.jar"),
                "demo/shapes/Shape$Circle.class",
                "demo/shapes/Shape.class",
                "com/zenvara/jreflector/ui/ClassTreeTest.class"));
        tree.updateTree(repository);
        // The listener is added after the first updateTree, so it records only selections that a
        // test makes.
        tree.addClassSelectionListener(selected::add);
    }

    @Test
    public void addedJarShowsPackagesWithClassesSorted() {
        // Packages sort by name, so com.zenvara.jreflector.ui comes first and demo.shapes is
        // package index 1 below. A nested class keeps its binary name, so Shape$Circle sorts after
        // Shape.
        assertEquals("[com.zenvara.jreflector.ui[ClassTreeTest], demo.shapes[Shape, Shape$Circle]]",
                describe(root()));
    }

    @Test
    public void selectingClassFiresItsName() {
        // Index (1, 0) is demo.shapes, then Shape. The listener gets the fully qualified name.
        tree.setSelectionPath(classPath(1, 0));
        assertEquals(List.of("demo.shapes.Shape"), selected);

        // A package is no class
        tree.setSelectionPath(classPath(1, 0).getParentPath());
        assertEquals(List.of("demo.shapes.Shape"), selected);
    }

    @Test
    public void updatingTreeWithClassSelectedFiresNothing() throws Exception {
        tree.setSelectionPath(classPath(1, 0));
        selected.clear();

        // Rebuilding the tree while a class is selected must not report that class again.
        tree.updateTree(repository);
        assertEquals(List.of(), selected);
    }

    @Test
    public void removeAllEmptiesRepositoryAndTree() {
        // After reset, the tree shows no packages, and loadClass must throw ClassNotFoundException
        // for a class of the removed JAR.
        repository.reset();
        tree.updateTree(repository);

        assertTrue(repository.getRepository().isEmpty());
        assertEquals("[]", describe(root()));
        try {
            repository.loadClass("demo.shapes.Shape");
            fail();
        }
        catch (ClassNotFoundException e) {
            // expected
        }
    }

    private TreeNode root() {
        return (TreeNode) tree.getModel().getRoot();
    }

    /**
     * Builds the root, package and class path from child indexes in the sorted order the tree
     * shows.
     */
    private TreePath classPath(int packageIndex, int classIndex) {
        TreeNode packageNode = root().getChildAt(packageIndex);
        return new TreePath(new Object[] {root(), packageNode, packageNode.getChildAt(classIndex)});
    }

    /**
     * Lists a node's children in brackets, each non-leaf followed by its own children, such as
     * demo.shapes[Shape, Shape$Circle]. The node itself is not named.
     */
    private static String describe(TreeNode node) {
        List<String> children = new ArrayList<>();
        for (int i = 0; i < node.getChildCount(); i++) {
            TreeNode child = node.getChildAt(i);
            children.add(child.isLeaf() ? child.toString() : child + describe(child));
        }
        return children.toString();
    }
}
