/*
 * Helpers for NBT compounds: saving a compound to a file and loading it back, making sure an item
 * stack carries a compound, adjusting a float stored in one, and turning lists and maps into
 * compounds and back. Collections are laid out as a "size" integer plus one child compound per
 * element under numbered keys. Each reader walks those keys with the caller's converter, so the
 * write and read functions passed in must mirror each other.
 */
package ru.bravevan.api.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 *<br>Класс-хелпер, для работы с nbt, облегчает его чтение и запись.
 *<br>Также он работает с файловой системой.
 */
public class NbtUtil {
	/** Returns false when the file could not be written. */
	public static boolean writeNBT(File file, NBTTagCompound tag) {
		 DataOutputStream stream = null;
	        try
	        {
	        	
	            CompressedStreamTools.func_74799_a(tag , stream = new DataOutputStream(new FileOutputStream(file)));
	            stream.close();
	            return true;
	        }
	        catch (Exception exception)
	        {   
	            exception.printStackTrace();
	            return false;
	        }
	    }
	public static NBTTagCompound readNBT(File file)
    {
		FileInputStream stream = null;
        try {
			stream =  new FileInputStream(file);
			return CompressedStreamTools.func_74796_a(stream);
		} catch (Exception e) {
			e.printStackTrace();
			// Failure yields an empty compound rather than null, so to callers a missing or
			// unreadable file looks the same as an empty one.
			return new NBTTagCompound();
		}
    }
	public static boolean checkAndFillItemStackNbt(ItemStack stack)
    {
    	// Returns true when func_77942_o reports true; otherwise it attaches a fresh empty
    	// compound through func_77982_d and returns false, so the result tells whether a compound
    	// existed before the call.
    	if(stack.func_77942_o())
    	return true;
    	else
    	{
    		NBTTagCompound nbt = new NBTTagCompound();
    		stack.func_77982_d(nbt);
    	return false;
    	}
    }
	public static float increase(ItemStack stack, String nbtTagName, float amount,boolean ignoreMax) {
		float increasedValue = stack.func_77978_p().func_74760_g(nbtTagName)+amount;
		// Unless ignoreMax is set, the sum is clamped to [0, 1]: stored 0.8 plus 0.5 saves 1.0,
		// and stored 0.2 minus 0.5 saves 0.0. With ignoreMax, 0.8 plus 0.5 saves 1.3.
		float value = ignoreMax? increasedValue: Math.min(Math.max(increasedValue, 0), 1);
		stack.func_77978_p().func_74776_a(nbtTagName, value);
		return value;
	}
	/**
	 * These two converters are a pair that keep a string under the key "str", for use with the
	 * list and map helpers below.
	 */
	public static final Function<String, NBTTagCompound> WRITE_STRING=(String string)->{
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74778_a("str", string);
		return nbt;
	};
	public static final Function<NBTTagCompound,String>  READ_STRING=(NBTTagCompound nbt)->{
		return nbt.func_74779_i("str");
	};
	public static <V> NBTTagCompound writeListToNbt(List<V> list,Function<V, NBTTagCompound> getElement) {
    	NBTTagCompound comp = new NBTTagCompound();
        // A two-element list becomes size 2 with element0 and element1, and an empty list stores
        // only size 0.
        comp. func_74768_a("size", list.size());
        for(int i=0; i<list.size(); i++) {
        	V element = list.get(i);
        	NBTTagCompound elementNbt = getElement.apply(element);
    		comp.func_74782_a("element"+i, elementNbt);
        }
		return comp;
    }
	public static <V> List<V> readListFromNbt(NBTTagCompound toRead,Function<NBTTagCompound, V> getElement) {
    	List<V> list = new ArrayList<>();
        // Only indices below the stored size are read, so any extra numbered keys in the compound
        // are ignored.
        for(int i=0; i<toRead.func_74762_e("size"); i++) {      
    		NBTTagCompound compound = toRead.func_74775_l("element"+i);
    		V element = getElement.apply(compound);
    		list.add(element);
        }
		return list;
    }
	public static <K,V> NBTTagCompound writeMapToNbt(Map<K, V> map,Function<K, NBTTagCompound> getKey,Function<V, NBTTagCompound> getValue) {
    	NBTTagCompound comp = new NBTTagCompound();
        comp. func_74768_a("size", map.size());
        int i=0;
        // Entries are numbered in the map's iteration order, so the order of entry0, entry1 and so
        // on follows whatever Map implementation the caller passed.
        for(Map.Entry<K,V> entry: map.entrySet()) {
        	NBTTagCompound entryNbt = new NBTTagCompound();
        	entryNbt.func_74782_a("key", getKey.apply(entry.getKey()));
        	entryNbt.func_74782_a("value", getValue.apply(entry.getValue()));
    		comp.func_74782_a("entry"+i, entryNbt);
    		i++;
        }
		return comp;
    }
	public static <K,V> Map<K, V> readMapFromNbt(NBTTagCompound toRead,Function<NBTTagCompound, K> getKey,Function<NBTTagCompound, V> getValue) {
    	Map<K, V> map = new HashMap<>();
        for(int i=0; i<toRead.func_74762_e("size"); i++) {      
    		NBTTagCompound entryNbt = toRead.func_74775_l("entry"+i);
    		K key = getKey.apply(entryNbt.func_74775_l("key"));
    		V value = getValue.apply(entryNbt.func_74775_l("value"));
    		// If getKey turns two entries into equal keys, the later index overwrites the earlier
    		// one, so the result can be smaller than size. The result is a HashMap, so the written
    		// order is not kept.
    		map.put(key, value);
        }
		return map;
    }
}
