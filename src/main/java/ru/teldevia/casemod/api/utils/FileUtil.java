/*
 * Reads and writes a whole file as UTF-8 text, turning IOException into UncheckedIOException so
 * callers need no checked handling.
 */
package ru.teldevia.casemod.api.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

  public static String getFileContent(File file) {
    try {
      return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static void writeFile(File file, String content) {
    try {
      // With no open options, Files.write creates the file or truncates an existing one, so the
      // old content is replaced.
      Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
