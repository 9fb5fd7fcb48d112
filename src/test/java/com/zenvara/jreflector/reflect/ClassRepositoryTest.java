/*
 * Checks how ClassRepository reads JAR files. A file that is not an archive makes addJar throw
 * IOException. Class entries at the archive root are skipped, so getRepository maps only dotted
 * package names to sets of simple class names.
 */
package com.zenvara.jreflector.reflect;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassRepositoryTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test(expected = IOException.class)
    public void fileThatIsNoJarThrowsIOException() throws IOException {
        File file = folder.newFile("broken.jar");
        Files.writeString(file.toPath(), "not a JAR");
        new ClassRepository().addJar(file);
    }

    @Test
    public void rootClassEntriesArePassedOver() throws Exception {
        File jar = TestJars.write(folder.newFile("modular.jar"),
                "module-info.class", "Root.class", "demo/shapes/Shape.class");
        ClassRepository repository = new ClassRepository();
        repository.addJar(jar);

        Map<String,Set<String>> classes = repository.getRepository();
        // The entry demo/shapes/Shape.class becomes key demo.shapes holding Shape, while
        // module-info.class and Root.class have no package directory and add no key.
        assertEquals(Set.of("demo.shapes"), classes.keySet());
        assertEquals(Set.of("Shape"), classes.get("demo.shapes"));
    }
}
