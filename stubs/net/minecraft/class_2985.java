// Stand-in for Minecraft's PlayerAdvancementTracker: one player's progress on each advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
	private class_3222 field_13391;
	private final Map<class_8779, class_167> progress = new HashMap<>();

	public class_2985(class_3222 owner) {
		field_13391 = owner;
	}

	/** Obtains the criterion; true only when it was newly obtained. */
	public boolean method_12878(class_8779 advancement, String criterion) {
		// Only obtains here; Minecraft also grants rewards when the advancement completes.
		boolean granted = method_12882(advancement).obtain(criterion);
		return granted;
	}

	public class_167 method_12882(class_8779 advancement) {
		return progress.computeIfAbsent(advancement, class_167::new);
	}
}
