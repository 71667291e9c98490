/*
 * Gson adapter for java.awt.Color that writes a hex string and reads one back. Opaque red becomes
 * "#FF0000"; red at alpha 0x80 becomes "#80FF0000".
 */
package ru.teldevia.casemod.api.config.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.awt.Color;
import java.lang.reflect.Type;

/**
 * A colour as a hex string: "#RRGGBB" when opaque, otherwise "#AARRGGBB".
 */
public class ColorSerializer implements JsonSerializer<Color>, JsonDeserializer<Color> {

  @Override
  public JsonElement serialize(Color color, Type type, JsonSerializationContext context) {
    // The 0xFFFFFF mask drops the alpha byte, so opaque colours get six digits.
    return new JsonPrimitive(color.getAlpha() == 255
        ? String.format("#%06X", color.getRGB() & 0xFFFFFF)
        : String.format("#%08X", color.getRGB()));
  }

  @Override
  public Color deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    // The string is parsed as a long because eight hex digits, such as 80FF0000, exceed the int
    // range. The cast keeps the low 32 bits. A string longer than six digits keeps its leading
    // byte as alpha; six digits give an opaque colour.
    String hex = json.getAsString().replace("#", "");
    return new Color((int) Long.parseLong(hex, 16), hex.length() > 6);
  }
}
