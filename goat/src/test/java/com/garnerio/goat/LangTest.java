/*
 * Scans every .java file under src/main/java for quoted literals shaped like this mod's
 * translation keys. It fails with a sorted list of any key that en_us.json does not contain as a
 * quoted string.
 */
package com.garnerio.goat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Every translation key the code names as a whole literal is in the mod's en_us.json. */
class LangTest {
    @Test
    void everyKeyTheCodeNamesIsTranslated() throws IOException {
        String lang = Files.readString(Path.of("src/main/resources/assets/goatalliance/lang/en_us.json"));
        // Only a whole quoted literal matches, so a key built by concatenation is never checked.
        // The key must end in a letter, digit or underscore, so a bare prefix such as
        // "item.goatalliance." is skipped.
        Pattern key = Pattern.compile("\"((?:item|block|entity|effect|enchantment|key|gui|message|weapon|ability|overlay|container)\\.goatalliance\\.[a-z0-9_.]*[a-z0-9_]|key\\.categories\\.goatalliance)\"");
        TreeSet<String> missing = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = key.matcher(Files.readString(f));
                while (m.find()) if (!lang.contains("\"" + m.group(1) + "\"")) missing.add(m.group(1));
            }
        }
        assertEquals(List.of(), List.copyOf(missing));
    }
}
