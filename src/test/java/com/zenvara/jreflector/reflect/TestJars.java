package com.zenvara.jreflector.reflect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Writes JAR files for the tests from compiled test classes.
 */
public class TestJars {

    /**
     * Writes a JAR holding the named entries, each with the bytes of the class file of that name
     * on the test classpath, or no bytes where there is none (such as module-info.class).
     */
    public static File write(File jar, String... entryNames) throws IOException {
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            for (String entryName: entryNames) {
                out.putNextEntry(new JarEntry(entryName));
                try (InputStream in = TestJars.class.getResourceAsStream("/" + entryName)) {
                    if (in != null) {
                        in.transferTo(out);
                    }
                }
                out.closeEntry();
            }
        }
        return jar;
    }
}
