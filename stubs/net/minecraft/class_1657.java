// Stand-in for Minecraft's PlayerEntity: its inventory, dropped when it dies; a message sent to it is printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
	/** What the player carries, all dropped where the player dies. */
	public final List<class_1799> inventory = new ArrayList<>();

	public class_1657(double x, double y, double z) {
		super(x, y, z, List.of());
	}

	@Override
	protected void method_16078(class_3218 world) {
		for (class_1799 stack : inventory) {
			world.method_8649(new class_1542(world, method_23317(), method_23318(), method_23321(), stack));
		}
	}

	/** overlay true shows the message on the action bar, false in chat. */
	public void method_7353(class_2561 message, boolean overlay) {
		// Printed to standard out here; the game sends it to the player.
		System.out.println((overlay ? "[action bar] " : "[chat] ") + message);
	}
}
