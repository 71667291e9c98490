// Stand-in for Minecraft's StatCollector: translations from every assets/*/lang/en_US.lang on the classpath.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class StatCollector {

    private static Map<String, String> translations;

    public static String func_74838_a(String key) {
        if (translations == null) {
            translations = load();
        }
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> loaded = new HashMap<>();
        try {
            Enumeration<URL> roots = StatCollector.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                // Roots inside jar files are skipped here, unlike Minecraft, which reads lang
                // files from jars too.
                File[] domains = "file".equals(root.getProtocol()) ? new File(root.toURI()).listFiles() : null;
                for (File domain : domains == null ? new File[0] : domains) {
                    File lang = new File(domain, "lang/en_US.lang");
                    if (lang.isFile()) {
                        read(lang, loaded);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return loaded;
    }

    private static void read(File lang, Map<String, String> into) throws IOException {
        try (BufferedReader reader = Files.newBufferedReader(lang.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                int equals = line.indexOf('=');
                if (!line.startsWith("#") && equals > 0) {
                    // Values keep %d and %f as written, unlike Minecraft's loader, which rewrites
                    // numeric specifiers to %s.
                    into.put(line.substring(0, equals), line.substring(equals + 1));
                }
            }
        }
    }
}
