/*
 * Scans every Java source under src/main/java, except R.java, for references of the form
 * R.type.name. Each reference is resolved through the generated R class by reflection. The test
 * then checks that the resource named by that id has the same type and entry name as the
 * reference.
 */
package com.ixtefen.ganjinesiyavashkasraei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyRConstantTheCodeUsesNamesItsOwnResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Group 1 is the type and group 2 the entry. The \b keeps longer identifiers that end in R
        // from matching.
        Pattern use = Pattern.compile("\\bR\\.(\\w+)\\.(\\w+)");
        int checked = 0;
        for (Path source : sources()) {
            Matcher m = use.matcher(new String(Files.readAllBytes(source), "UTF-8"));
            while (m.find()) {
                // Nested R classes are named R$type, so the constant is read as a static int field
                // of that class.
                int id = Class.forName(R.class.getName() + "$" + m.group(1)).getField(m.group(2)).getInt(null);
                assertEquals(m.group(0), m.group(1) + "/" + m.group(2), res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                checked++;
            }
        }
        // Guards against a pattern or path that matches nothing, since the test would then pass
        // without checking anything.
        assertTrue(checked > 100);
    }

    private static List<Path> sources() throws IOException {
        // A relative path resolves against the working directory, so the test must run from the
        // directory that holds src.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            return files.filter(p -> p.toString().endsWith(".java") && !p.endsWith("R.java")).collect(Collectors.toList());
        }
    }
}
