/*
 * Finds, reads and writes JSON configuration under the loader's config directory through one
 * shared Gson that pretty-prints and serializes java.awt.Color with ColorSerializer. handleConf
 * feeds each file of the named subdirectories that exist to a handler. The serObj and deserObj
 * overloads convert objects to and from JSON strings or files through FileUtil. dirDataMod points
 * instead at a datamod folder beside the config directory.
 */
package ru.teldevia.casemod.api.config;

import com.google.common.base.Objects;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.Loader;

import java.awt.Color;
import java.io.File;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ru.Annot;
import ru.teldevia.casemod.api.config.gson.ColorSerializer;
import ru.teldevia.casemod.api.utils.FileUtil;

@Annot(Annot.Side.SERVER)
public class Conf {

  private static Gson defaultGson = new GsonBuilder()
      .setPrettyPrinting()
      .registerTypeAdapter(Color.class, new ColorSerializer())
      .create();

  public static Gson gson() {
    return defaultGson;
  }

  public static File dirConf(String dir) {
    return new File(Loader.instance().getConfigDir(), dir + "/");
  }

  /**
   * The first name in dirs is the fallback: when none of the named directories exist, only that
   * one is created, passed to dirNotExists to seed it, then listed. With an empty dirs array this
   * throws.
   */
  public static void handleConf(Consumer<File> dirNotExists, Consumer<File> handler,
      String... dirs) {
    List<File> fileDirs = Stream.of(dirs).map(Conf::dirConf).filter(File::isDirectory)
        .collect(Collectors.toList());
    if (fileDirs.size() == 0) {
      File mainDir = dirConf(dirs[0]);
      mainDir.mkdirs();
      dirNotExists.accept(mainDir);
      Stream.of(list(mainDir)).forEach(handler);
    } else {
      // Each existing directory is listed in the order of dirs, and dirNotExists is not called on
      // this path.
      fileDirs.stream().flatMap(dir -> Stream.of(list(dir))).forEach(handler);
    }
  }

  private static File[] list(File dir) {
    // listFiles gives null when the directory cannot be listed, and the empty array lets the
    // streams in handleConf treat that as no files.
    return Objects.firstNonNull(dir.listFiles(), new File[0]);
  }

  public static File dirDataMod(String name) {
    return new File(Loader.instance().getConfigDir().getParent(), "datamod/" + name + "/");
  }

  public static <T> String serObj(T obj) {
    return gson().toJson(obj);
  }

  public static <T> void serObj(T obj, File file) {
    FileUtil.writeFile(file, gson().toJson(obj));
  }

  public static <T> T deserObj(String code, Class<T> clazz) {
    return gson().fromJson(code, clazz);
  }

  public static <T> T deserObj(File code, Class<T> clazz) {
    return gson().fromJson(FileUtil.getFileContent(code), clazz);
  }

}
