// Stand-in for Minecraft's Block: what breaking a block drops.
package net.minecraft;

public class class_2248 {
	/** Spawns each stack the state drops as an item entity at the block's centre. */
	public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
		// The block entity, breaker and tool are ignored here; Minecraft's loot context uses them.
		for (class_1799 stack : state.drops()) {
			world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack.method_7972()));
		}
	}
}
