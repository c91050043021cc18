// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement are obtained.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_167 {
	private final class_8779 advancement;
	private final Set<String> obtained = new HashSet<>();

	public class_167(class_8779 advancement) {
		this.advancement = advancement;
	}

	/** True only when the criterion is the advancement's and was not yet obtained. */
	public boolean obtain(String criterion) {
		return advancement.criteria().contains(criterion) && obtained.add(criterion);
	}

	/** Done when every criterion is obtained. */
	public boolean method_740() { return obtained.containsAll(advancement.criteria()); }
}
