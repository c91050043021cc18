/*
 * Registration hook whose register method adds no listeners.
 */
package com.ixrorel.events;

public class CombatEvents {
	
	public static void register()
	{
	}

}
