/*
 * Keeps each player's drop multiplier in memory, keyed by UUID, defaulting to 1; the advancement
 * mixin raises it and the drop code reads it.
 */
package com.ixrorel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public class ModStats {

	/**
	 * Values live only in this static map until remove is called or the process ends, and are
	 * never written to disk.
	 */
	private static final Map<UUID, Integer> playerMultipliers = new HashMap<UUID, Integer>();
	
	public static int getMultiplier(class_3222 player)
	{
		return playerMultipliers.getOrDefault(player.method_5667(), 1);
	}
	
	public static void setMultiplier(class_3222 player, int value)
	{
		playerMultipliers.put(player.method_5667(), value);
	}
	
	public static void incrementMultiplier(class_3222 player)
	{
		// A player with no entry starts from the default, so the first increment stores 2.
		int current = getMultiplier(player);
		setMultiplier(player, current + 1);
	}
	
	public static void remove(UUID uuid)
	{
		playerMultipliers.remove(uuid);
	}
}
