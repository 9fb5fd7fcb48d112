package com.zenvara.jreflector;

import com.zenvara.jreflector.ui.JReflectorApp;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The application entry point.
 */
public class Main {

    /**
     * The application entry point.
     *
     * @param args  The command line arguments.  Currently unused.
     */
    public static void main(String[] args) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, UnsupportedLookAndFeelException {

        // Use the system look and feel
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        // Run the application on the Swing event dispatch thread
        SwingUtilities.invokeLater(new JReflectorApp());
    }
}
