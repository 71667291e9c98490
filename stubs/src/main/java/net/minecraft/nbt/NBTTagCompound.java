// Stand-in for Minecraft's NBTTagCompound: named strings, ints, floats and compounds, compared and copied by content.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;

public class NBTTagCompound implements Serializable {

    /**
     * Keys are sorted in this stub, so func_150296_c walks in name order, while the game's map
     * keeps no order.
     */
    private final TreeMap<String, Object> tagMap = new TreeMap<>();

    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }

    public Set<String> func_150296_c() {
        return tagMap.keySet();
    }

    public String func_74779_i(String key) {
        Object value = tagMap.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void func_74778_a(String key, String value) {
        tagMap.put(key, value);
    }

    public int func_74762_e(String key) {
        Object value = tagMap.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void func_74768_a(String key, int value) {
        tagMap.put(key, value);
    }

    public float func_74760_g(String key) {
        Object value = tagMap.get(key);
        return value instanceof Float ? (Float) value : 0;
    }

    public void func_74776_a(String key, float value) {
        tagMap.put(key, value);
    }

    /**
     * A missing compound reads as a new empty one.
     */
    public NBTTagCompound func_74775_l(String key) {
        Object value = tagMap.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public void func_74782_a(String key, NBTTagCompound value) {
        tagMap.put(key, value);
    }

    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tagMap.forEach((key, value) -> copy.tagMap.put(key, value instanceof NBTTagCompound ? ((NBTTagCompound) value).func_74737_b() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) other).tagMap);
    }

    @Override
    public int hashCode() {
        return tagMap.hashCode();
    }

    @Override
    public String toString() {
        // This stub prints key=value pairs, unlike the game's key:value form.
        return tagMap.toString();
    }
}
