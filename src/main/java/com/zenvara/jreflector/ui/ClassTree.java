package com.zenvara.jreflector.ui;

import com.zenvara.jreflector.reflect.ClassRepository;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The component to display the available classes, organized by packages.
 * This component may fire ClassSelected event when a class is selected.
 */
class ClassTree extends JTree {

    /**
     * Listener interface to receive callbacks when a class is selected.
     */
    public interface ClassSelectionListener {
        /**
         * Indicates that a class is selected.
         *
         * @param className  The name of the class that was selected.
         */
        void classSelected(String className);
    }

    // List of listeners to handle class selection events
    private final Set<ClassSelectionListener> listeners = new HashSet<>();


    /**
     * Creates an empty ClassTree. Typically, the {@code updateTree}
     * method is called to populate the tree.
     */
    ClassTree() {
        // The root is null, so nothing is shown until updateTree installs a model.
        super(new DefaultTreeModel(null));
        // The root node is unnamed, so packages appear as the top-level nodes.
        setRootVisible(false);
        // Handles let the packages be expanded even though the root is hidden.
        setShowsRootHandles(true);
        // Single selection means each event refers to at most one node.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addTreeSelectionListener(new TreeSelectionListenerImpl());
    }


    /**
     * Updates the tree based on the specified class repository.
     *
     * @param classRepository  The class repository to use to populate the tree.
     */
    public void updateTree(ClassRepository classRepository) {
        // A new model is built on each call from the repository's contents at that moment.
        setModel(createTreeModel(classRepository));
    }


    /**
     * Adds a listener to handle class selection events.
     *
     * @param l The listener to handle class selection events.
     */
    public void addClassSelectionListener(ClassSelectionListener l) {
        listeners.add(l);
    }


    /**
     * Removes a listener to handle class selection events.
     *
     * @param l The listener to handle class selection events.
     */
    public void removeClassSelectionListener(ClassSelectionListener l) {
        listeners.remove(l);
    }


    /*
     * Fires ClassSelected event to all it's listeners.
     */
    protected void fireClassSelectionListeners(String className) {
        // Listeners sit in a HashSet, so the notification order is unspecified and a listener
        // added twice is called only once.
        for (ClassSelectionListener l: listeners) {
            l.classSelected(className);
        }
    }


    /*
     * Creates a TreeModel from the specified class repository.
     */
    protected TreeModel createTreeModel(ClassRepository classRepository) {
        // The repository iterates in sorted order, so packages and classes appear alphabetically.
        // An empty repository gives a root with no children.
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();

        Map<String,Set<String>> repository = classRepository.getRepository();
        for (Map.Entry<String,Set<String>> entry: repository.entrySet()) {
            String packageName = entry.getKey();
            Set<String> classNames = entry.getValue();
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(packageName);

            for (String className: classNames) {
                node.add(new DefaultMutableTreeNode(className));
            }

            root.add(node);
        }

        return new DefaultTreeModel(root);
    }


    /*
     * Listener for tree selection events.
     */
    private class TreeSelectionListenerImpl implements TreeSelectionListener {

        public void valueChanged(TreeSelectionEvent e) {
            TreePath path = e.getPath();
            TreeNode treeNode = (TreeNode) path.getLastPathComponent();

            // Handle only leaf node selection, not a path removed from the selection
            // Ignore package selection
            if (e.isAddedPath() && treeNode.isLeaf()) {
                String packageName = path.getParentPath().getLastPathComponent().toString();
                String className = path.getLastPathComponent().toString();
                // This joins the parent package node and the class node into a binary name for
                // loadClass. For example, "a.b" and "C$D" give "a.b.C$D".
                fireClassSelectionListeners(packageName + '.' + className);
            }
        }
    }
}
