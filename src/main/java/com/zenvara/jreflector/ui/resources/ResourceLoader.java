/*
 * Looks up icons and resource bundles relative to this class's package, and returns null when an
 * icon cannot be found.
 */
package com.zenvara.jreflector.ui.resources;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Utility methods for loading resources.
 */
public class ResourceLoader {

    public static Icon loadIcon(String name) {
        // A relative name resolves inside this class's package, so icons sit in its icons
        // subfolder.
        URL iconUrl = ResourceLoader.class.getResource("icons/" + name);
        if (iconUrl == null) {
            return null;
        }

        return new ImageIcon(iconUrl);
    }

    public static ResourceBundle loadResourceBundle(String suffix) {
        return ResourceBundle.getBundle(ResourceLoader.class.getName() + suffix);
    }
}
