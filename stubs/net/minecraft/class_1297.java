// Stand-in for Minecraft's Entity: a position, a UUID and an age in ticks.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	public int field_6012;
	private final UUID uuid = UUID.randomUUID();
	private final double x, y, z;

	public class_1297(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public UUID method_5667() { return uuid; }

	/**
	 * A fixed one-block box; in Minecraft the entity's dimensions set it.
	 */
	public class_238 method_5829() { return new class_238(x - 0.5, y, z - 0.5, x + 0.5, y + 1, z + 0.5); }

	public double method_23317() { return x; }

	public double method_23318() { return y; }

	public double method_23321() { return z; }
}
