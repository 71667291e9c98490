// Stand-in for Minecraft's RegistryNamespaced: objects under names such as "minecraft:stone".
package net.minecraft.util;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RegistryNamespaced {

    private final Map<String, Object> byName = new HashMap<>();
    private final Map<Object, String> byObject = new IdentityHashMap<>();

    public void func_82595_a(Object name, Object object) {
        String key = namespaced((String) name);
        byName.put(key, object);
        byObject.put(object, key);
    }

    /**
     * A name without a domain is looked up in "minecraft"; null when nothing has the name.
     */
    public Object func_82594_a(String name) {
        return name == null ? null : byName.get(namespaced(name));
    }

    public String func_148750_c(Object object) {
        return byObject.get(object);
    }

    private static String namespaced(String name) {
        return name.indexOf(':') < 0 ? "minecraft:" + name : name;
    }
}
