// Stand-in for Minecraft's LivingEntity: its loot is the list of stacks it is made with.
package net.minecraft;

import java.util.List;

public class class_1309 extends class_1297 {
	private final List<class_1799> loot;

	public class_1309(double x, double y, double z, List<class_1799> loot) {
		super(x, y, z);
		this.loot = loot;
	}

	/** Drops its loot, then its inventory, where it stands when it dies. */
	public void method_16080(class_3218 world, class_1282 source) {
		// A fixed loot list, whatever the source; Minecraft rolls a loot table.
		for (class_1799 stack : loot) {
			world.method_8649(new class_1542(world, method_23317(), method_23318(), method_23321(), stack.method_7972()));
		}
		method_16078(world);
	}

	/** A mob here carries no inventory. */
	protected void method_16078(class_3218 world) {
	}
}
