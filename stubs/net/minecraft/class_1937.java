// Stand-in for Minecraft's World: the entities in it, aged by tick().
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
	private final List<class_1297> entities = new ArrayList<>();

	public boolean method_8649(class_1297 entity) { return entities.add(entity); }

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			// Tests the position here; Minecraft tests whether the bounding box overlaps.
			if (type.isInstance(entity) && box.contains(entity.method_23317(), entity.method_23318(), entity.method_23321())
					&& predicate.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	/** One game tick: every entity grows a tick older. */
	public void tick() {
		entities.forEach(entity -> entity.field_6012++);
	}
}
