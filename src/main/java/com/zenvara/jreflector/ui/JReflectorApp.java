package com.zenvara.jreflector.ui;

import com.zenvara.jreflector.reflect.ClassRepository;
import com.zenvara.jreflector.ui.resources.ResourceLoader;
import com.zenvara.jreflector.util.HistoryList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;

/**
 * The application class for JReflector.
 */
public class JReflectorApp implements Runnable {

    private static final String APP_TITLE = "JReflector";
    private static final Dimension DEFAULT_WINDOW_SIZE = new Dimension(640, 480);
    private static final String ABOUT_MESSAGE = "JReflector Version 1.0\nCopyright 2011 A. Developer";

    // Initial directory in JAR file chooser
    private static final String JAVA_LIB_PATH = System.getProperty("java.home") + "/lib";

    // The class repository model
    private final ClassRepository classRepository = new ClassRepository();

    // The main app frame
    private JFrame appFrame;

    // The JAR file chooser
    private JFileChooser fileChooser;

    // The component to display the available classes
    private ClassTree classTree;

    // The component to display class details
    private ClassView classView;

    // Toolbar buttons for navigation
    private JButton backButton;
    private JButton forwardButton;

    // History of classes visited
    private final HistoryList<String> classHistory = new HistoryList<>();


    /**
     * Main schedules this with invokeLater, so the whole UI is built on the event dispatch thread.
     */
    public void run() {
        // Initialize the user interface
        setupUI();
    }


    /*
     * Initializes the user interface.
     */
    private void setupUI() {
        appFrame = createFrame();
        appFrame.setLayout(new BorderLayout());

        // Toolbar
        fileChooser = createFileChooser();
        JToolBar toolbar = createToolBar();
        // The toolbar is set up before the tree listener is registered, so the back and forward
        // buttons exist before any navigation can update them.
        setupToolBar(toolbar);
        appFrame.add(toolbar, BorderLayout.NORTH);

        // Available classes
        classTree = new ClassTree();
        classTree.addClassSelectionListener(new ClassTree.ClassSelectionListener() {
            public void classSelected(String className) {
                // navigateToClass shows whatever the history reports as current, so the selection
                // is recorded first.
                classHistory.setNextElement(className);
                navigateToClass();
            }
        });

        // Class details
        classView = new ClassView();

        JSplitPane splitPane = new JSplitPane(
                JSplitPane.HORIZONTAL_SPLIT, true, new JScrollPane(classTree), classView);
        appFrame.add(splitPane, BorderLayout.CENTER);

        // A proportional divider location has no effect until the split pane is on screen, so the
        // frame is shown first.
        appFrame.setVisible(true);
        splitPane.setDividerLocation(.5);
        appFrame.setExtendedState(appFrame.getExtendedState() | JFrame.MAXIMIZED_BOTH);
    }


    /*
     * Creates a new app frame.
     */
    private static JFrame createFrame() {
        JFrame frame = new JFrame(APP_TITLE);
        frame.setSize(DEFAULT_WINDOW_SIZE);
        // Disposing instead of exiting lets the JVM end once no displayable windows or other
        // non-daemon threads remain.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        return frame;
    }


    /*
     * Creates a new toolbar.
     */
    private static JToolBar createToolBar() {
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        toolbar.setRollover(true);
        return toolbar;
    }


    /*
     * Sets up the toolbar.
     */
    private void setupToolBar(JToolBar toolbar) {
        // Add JARs
        toolbar.add(createToolBarButton("Add JARs",
                                     "add.png",
                                     new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addJars();
            }
        }));

        // Remove All
        toolbar.add(createToolBarButton("Remove All",
                                     "delete.png",
                                     new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeAll();
            }
        }));

        toolbar.addSeparator();

        // Back
        backButton = createToolBarButton("Back",
                                     "back.png",
                                     new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                goBack();
            }
        });
        // Both buttons start disabled and are only enabled by updateHistoryButtons after a
        // navigation.
        backButton.setEnabled(false);
        toolbar.add(backButton);

        // Forward
        forwardButton = createToolBarButton("Forward",
                                     "forward.png",
                                     new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                goForward();
            }
        });
        forwardButton.setEnabled(false);
        toolbar.add(forwardButton);

        toolbar.addSeparator();

        // About
        toolbar.add(createToolBarButton("About",
                                     "help.png",
                                     new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showAbout();
            }
        }));
    }


    /*
     * Creates a new toolbar button with the specified properties.
     */
    private static JButton createToolBarButton(String label,
                                               String iconName,
                                               ActionListener listener) {
        Icon icon = ResourceLoader.loadIcon(iconName);
        JButton button = new JButton(label, icon);
        button.addActionListener(listener);
        return button;
    }


    /*
     * Creates a new file chooser to enable us to select JAR files to use.
     */
    private static JFileChooser createFileChooser() {
        JFileChooser fileChooser = new JFileChooser(JAVA_LIB_PATH);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Without the accept-all filter, only directories and JAR files can be picked. Several can
        // be chosen at once.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setFileFilter(new JARFileFilter());
        fileChooser.setMultiSelectionEnabled(true);
        return fileChooser;
    }


    /*
     * Navigates to the current class in the history.
     */
    private void navigateToClass() {
        // The buttons are refreshed even when loading fails, because updateClassView handles its
        // own errors.
        updateClassView(classHistory.getCurrentElement());
        updateHistoryButtons();
    }


    /*
     * Moves back to the previous class visited.
     */
    private void goBack() {
        // The guard leaves the history and the view untouched at either end, even if a button
        // event arrives while disabled.
        if (classHistory.canGoBack()) {
            classHistory.goBack();
            navigateToClass();
        }
    }


    /*
     * Moves forward to the next class visited.
     */
    private void goForward() {
        if (classHistory.canGoForward()) {
            classHistory.goForward();
            navigateToClass();
        }
    }


    /*
     * Updates the class view with the specified class.
     */
    private void updateClassView(String className) {
        try {
            // A ClassNotFoundException means nothing is loaded or the class is absent. A
            // NoClassDefFoundError means a referenced class is missing, and the view may have been
            // partly updated.
            Class<?> clazz = classRepository.loadClass(className);
            classView.updateClassView(clazz);
        }
        catch (ClassNotFoundException e) {
            showErrorDialog("Unable to load class: " + className);
        }
        catch (NoClassDefFoundError e) {
            showErrorDialog("Unable to load class: " + e.getMessage() +
                    "\nwhich is referenced by " + className +
                    "\n\nSome class details will be absent.");
        }
    }


    /*
     * Enables or disables the forward and back buttons based on the history status.
     */
    private void updateHistoryButtons() {
        backButton.setEnabled(classHistory.canGoBack());
        forwardButton.setEnabled(classHistory.canGoForward());
    }


    /**
     * Opens a dialog to enable user to add JAR files to the class repository.
     */
    private void addJars() {
        // Cancelling the dialog leaves both the repository and the tree unchanged.
        if (fileChooser.showOpenDialog(appFrame) == JFileChooser.APPROVE_OPTION) {
            File[] files = fileChooser.getSelectedFiles();

            for (File file: files) {
                // Each JAR is added independently: a failing file shows its own dialog and the
                // rest are still added.
                try {
                    classRepository.addJar(file);
                }
                catch (IOException e) {
                    showErrorDialog("Error loading JAR file: " + e.getMessage());
                }
            }

            // The tree is rebuilt once, after all the selected files are processed.
            classTree.updateTree(classRepository);
        }
    }


    /**
     * Removes all the JARs in the class repository.
     */
    private void removeAll() {
        classRepository.reset();
        // The tree is rebuilt from the now-empty repository so that it shows no packages.
        classTree.updateTree(classRepository);
    }


    /*
     * Shows the About box.
     */
    private void showAbout() {
        JOptionPane.showMessageDialog(appFrame,
                ABOUT_MESSAGE,
                "About " + APP_TITLE,
                JOptionPane.INFORMATION_MESSAGE);
    }


    /*
     * Shows an error dialog to indicate problems that occur at runtime.
     */
    private void showErrorDialog(String message) {
        // The dialog is modal and blocks until it is dismissed.
        JOptionPane.showMessageDialog(appFrame,
                message,
                "Error",
                JOptionPane.ERROR_MESSAGE);
    }


    /*
     * File filter to exclude non-JAR files from the JAR chooser.
     */
    private static class JARFileFilter extends FileFilter {

        public boolean accept(File f) {
            // Directories are accepted so the user can browse into them. The suffix test is
            // case-sensitive.
            return f.isDirectory() || f.getName().endsWith(".jar");
        }

        public String getDescription() {
            return "JAR Files";
        }
    }
}
