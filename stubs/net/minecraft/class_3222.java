// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with its advancements.
package net.minecraft;

public class class_3222 extends class_1657 {
	private final class_2985 advancements = new class_2985(this);

	public class_3222() {
		super(0, 0, 0);
	}

	public class_2985 method_14236() { return advancements; }
}
