/*
 * Mod entry point: id builds identifiers in the mod's namespace, and startup calls each events
 * class's register method, while drop copying and advancement counting are hooked in by the mixin
 * classes.
 */
package com.ixrorel;

import com.ixrorel.events.AdvancementEvents;
import com.ixrorel.events.BlockEvents;
import com.ixrorel.events.CombatEvents;
import com.ixrorel.events.DropMultiplierEvents;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public class Ixrorel implements ModInitializer {
	
	/**
	 * Namespace used by every identifier built through id.
	 */
	public static final String MOD_ID = "ixrorel";
	
	/**
	 * Builds an identifier in this mod's namespace, so "foo" becomes "ixrorel:foo".
	 */
	public static class_2960 id(String id)
	{
		return class_2960.method_60655(MOD_ID, id);
	}
	
	@Override
	public void onInitialize() {
		// Only BlockEvents adds a listener; the other register calls are empty or print a line, so
		// their order has no effect.
		BlockEvents.register();
		
		CombatEvents.register();
		AdvancementEvents.register();
		DropMultiplierEvents.register();
	}

}
