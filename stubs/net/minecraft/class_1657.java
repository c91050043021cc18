// Stand-in for Minecraft's PlayerEntity: a message sent to the player is printed.
package net.minecraft;

import java.util.List;

public class class_1657 extends class_1309 {
	public class_1657(double x, double y, double z) {
		super(x, y, z, List.of());
	}

	/** overlay true shows the message on the action bar, false in chat. */
	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println((overlay ? "[action bar] " : "[chat] ") + message);
	}
}
