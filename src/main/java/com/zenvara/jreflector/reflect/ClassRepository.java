package com.zenvara.jreflector.reflect;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Maintains a class repository given a list of JAR files.
 */
public class ClassRepository {

    /**
     * Each added JAR's URL is kept so the class loader can be rebuilt over every JAR added so far.
     */
    private final List<URL> urls = new ArrayList<>();
    /**
     * Maps package name to simple class names. TreeMap and TreeSet keep both sorted, and a class
     * found in several JARs is listed once.
     */
    private final Map<String,Set<String>> repository = new TreeMap<>();
    private ClassLoader classLoader;


    /**
     * Adds the specified JAR file to the class repository.
     *
     * @param file  The JAR file to add.
     * @throws IOException  on error loading the JAR file.
     */
    public void addJar(File file) throws IOException {
        // Add to classpath
        try {
            urls.add(file.toURI().toURL());
        }
        catch (MalformedURLException e) {
            // Rethrown unchecked so that callers only have to handle IOException.
            throw new Error(e);
        }

        // The whole JAR is scanned before the loader is rebuilt. A new loader loads classes afresh
        // instead of reusing ones loaded by an earlier loader.
        scanJar(file);

        // Recreate class loader with the updated classpath
        classLoader = new URLClassLoader(urls.toArray(new URL[0]));
    }


    /*
     * Scans the entries in the specified JAR file.
     */
    private void scanJar(File file) throws IOException {
        try (JarFile jarFile = new JarFile(file)) {
            Enumeration<JarEntry> entries = jarFile.entries();

            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                addClassEntry(entry.getName());
            }
        }
    }


    /*
     * Adds a *.class entry in a JAR file to the class repository. An entry at the JAR's root,
     * such as module-info.class, has no package and is passed over.
     */
    void addClassEntry(String entryName) {
        if (entryName.endsWith(".class") && entryName.contains("/")) {
            // Going through File turns the entry's '/' separators into the platform separator, so
            // the replace below gives a dotted package. For example, "a/b/C.class" gives package
            // "a.b" and class "C", and "a/b/C$D.class" gives class "C$D".
            File file = new File(entryName);
            String packageName = file.getParent().replace(File.separatorChar, '.');
            String className = file.getName();
            className = className.substring(0, className.length() - ".class".length());

            Set<String> classNames = repository.get(packageName);
            if (classNames == null) {
                classNames = new TreeSet<>();
                repository.put(packageName, classNames);
            }

            classNames.add(className);
        }
    }


    /**
     * Returns the current class repository.
     *
     * @return  The current class repository.
     */
    public Map<String,Set<String>> getRepository() {
        // This is the live map, not a copy, so later adds and resets show through it.
        return repository;
    }


    /**
     * Loads the specified class.
     *
     * @param className   The name of the class to load.
     * @return The class if it was loaded successfully.
     * @throws ClassNotFoundException if the class cannot be located.
     */
    public Class<?> loadClass(String className) throws ClassNotFoundException {
        // Class loader may be null if repository is reset
        if (classLoader == null) {
            // Before any JAR is added, or after reset, every lookup fails this way.
            throw new ClassNotFoundException(className);
        }
        return classLoader.loadClass(className);
    }


    /**
     * Resets the repository.
     */
    public void reset() {
        // All three are cleared together so the listed classes and the loadable classes stay in
        // step.
        urls.clear();
        repository.clear();
        classLoader = null;
    }
}
