/*
 * Keeps one value of type T per EntityPlayer object in a WeakHashMap, so an entry disappears on
 * its own once its player object is no longer strongly referenced and is collected. Lookups, adds,
 * removes, iteration, equality and hashing all go straight to that one map.
 */
package ru.bravevan.api;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.WeakHashMap;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Work with EntityPlayerSP and EntityOtherPlayer
 * @param <T> some model of player
 */
public class OnlinePlayerSet<T> implements Iterable<Entry<EntityPlayer, T>>{
	
	/**
	 * Because the keys are weak, size() and iteration can shrink between calls without any remove,
	 * and keys are matched by EntityPlayer's equals and hashCode.
	 */
	private final WeakHashMap<EntityPlayer, T> playerMap;

	public OnlinePlayerSet() {
		playerMap = new WeakHashMap<>();
	}
	
	public T get(EntityPlayer player) {
		return playerMap.get(player);
	}
	
	public T getMc() {
		return playerMap.get(Minecraft.func_71410_x().field_71439_g);
	}
	
	public T getOrDefault(EntityPlayer player, T defaultVal) {
		return playerMap.getOrDefault(player, defaultVal);
	}
	
	/**
	 * Stores defaultVal only when the player has no entry and then reads it back, so an existing
	 * value, even null, is kept and returned.
	 */
	public T getOrAdd(EntityPlayer player, T defaultVal) {
		if(!contains(player))
			add(player, defaultVal);
		return get(player);
	}
	
	public T add(EntityPlayer player, T value) {
		return playerMap.put(player, value);
	}
	
	public void addAll(WeakHashMap<EntityPlayer, T> value) {
		playerMap.putAll(value);
	}
	
	public T remove(EntityPlayer player) {
		return playerMap.remove(player);
	}
	
	public boolean contains(EntityPlayer player) {
		return playerMap.containsKey(player);
	}
	
	public boolean isEmpty() {
		return this.size() == 0;
	}
	
	public int size() {
		return playerMap.size();
	}
	
	public Map<EntityPlayer, T> toMap(){
		// Returns the backing map itself, so changes made through it change this set.
		return playerMap;
	}
	
	@SuppressWarnings("unchecked")
	public List<T> toList(){
		// values().toArray() fills a fresh array and Arrays.asList wraps it as a fixed-size list,
		// so later changes to the set do not reach it.
		return Arrays.asList((T[]) playerMap.values().toArray());
	}
	
	public void clear() {
		playerMap.clear();
	}

	@Nonnull
	@Override
	public Iterator<Entry<EntityPlayer, T>> iterator() {
		return playerMap.entrySet().iterator();
	}

	@Override
	public String toString() {
		return "OnlinePlayerSet{" +
				"playerMap=" + playerMap +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OnlinePlayerSet)) return false;
		OnlinePlayerSet<?> that = (OnlinePlayerSet<?>) o;
		return Objects.equals(playerMap, that.playerMap);
	}

	@Override
	public int hashCode() {
		return Objects.hash(playerMap);
	}
}
