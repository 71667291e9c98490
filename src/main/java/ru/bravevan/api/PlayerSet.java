/*
 * Keeps one value of type T per player in a HashMap keyed by String, and entries stay until they
 * are removed or cleared. Every EntityPlayer overload turns the player into its key with
 * func_70005_c_, so String calls and EntityPlayer calls share one key space. Two player objects
 * that give the same string share one entry.
 */
package ru.bravevan.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Stores values by player name
 * @param <T> some model of player
 */
public class PlayerSet<T> implements Iterable<Entry<String, T>>{

	private final Map<String, T> playerMap;

	public PlayerSet() {
		playerMap = new HashMap<String, T>();
	}
	
	public T get(EntityPlayer player) {
		return playerMap.get(player.func_70005_c_());
	}
	
	public T getMc() {
		// Needs field_71439_g of the Minecraft instance to be non-null, otherwise reading its key
		// throws NullPointerException.
		return playerMap.get(Minecraft.func_71410_x().field_71439_g.func_70005_c_());
	}
	
	public T get(String player) {
		return playerMap.get(player);
	}
	
	public T getOrDefault(EntityPlayer player, T defaultVal) {
		return playerMap.getOrDefault(player.func_70005_c_(), defaultVal);
	}
	
	public T getOrDefault(String player, T defaultVal) {
		return playerMap.getOrDefault(player, defaultVal);
	}
	
	public T getOrAdd(EntityPlayer player, T defaultVal) {
		// Adds defaultVal only when the key is missing and then reads it back. A null player
		// throws NullPointerException at func_70005_c_ before any lookup.
		if(!contains(player)) add(player, defaultVal);
		return get(player);
	}
	
	public T getOrAdd(String player, T defaultVal) {
		if(!contains(player)) add(player, defaultVal);
		return get(player);
	}
	
	public T add(String player, T value) {
		return playerMap.put(player, value);
	}
	
	public T add(EntityPlayer player, T value) {
		return playerMap.put(player.func_70005_c_(), value);
	}
	
	/**
	 * Entries from value overwrite existing entries that have the same key.
	 */
	public void addAll(Map<String, T> value) {
		playerMap.putAll(value);
	}
	
	public T remove(EntityPlayer player) {
		return playerMap.remove(player.func_70005_c_());
	}
	
	public T remove(String player) {
		return playerMap.remove(player);
	}
	
	public boolean contains(String player) {
		return playerMap.containsKey(player);
	}
	
	public boolean contains(EntityPlayer player) {
		return playerMap.containsKey(player.func_70005_c_());
	}
	
	public boolean isEmpty() {
		return this.size() == 0;
	}
	
	public int size() {
		return playerMap.size();
	}
	
	public Map<String, T> toMap(){
		return playerMap;
	}
	
	@SuppressWarnings("unchecked")
	public List<T> toList(){
		// The list is a fixed-size copy of the values as they are at call time.
		return Arrays.asList((T[]) playerMap.values().toArray());
	}
	
	public void clear() {
		playerMap.clear();
	}

	@Nonnull
	@Override
	public Iterator<Entry<String, T>> iterator() {
		return playerMap.entrySet().iterator();
	}

	@Override
	public String toString() {
		return "PlayerSet [playerMap=" + playerMap + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// playerMap is final and assigned in the constructor, so this gives 31 plus the map's
		// hash; an empty set gives 31 + 0 = 31.
		result = prime * result + ((playerMap == null) ? 0 : playerMap.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class must match, so an instance of a subclass never equals a plain PlayerSet.
		if (getClass() != obj.getClass())
			return false;
		PlayerSet other = (PlayerSet) obj;
		if (playerMap == null) {
			if (other.playerMap != null)
				return false;
		} else if (!playerMap.equals(other.playerMap))
			return false;
		return true;
	}
}
