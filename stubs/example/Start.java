/*
 * The start: an example main that does the game's part and no more. Run under the Fabric Loader
 * stand-in, a player earns a listed advancement, breaks a block and kills a mob in a server world.
 */
package example;

import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;

public class Start {
	public static void main(String[] args) {
		class_3218 world = new class_3218();
		class_3222 player = new class_3222();

		class_8779 mineStone = new class_8779(class_2960.method_60655("minecraft", "story/mine_stone"), List.of("get_stone", "mine_stone"));
		for (String criterion : mineStone.criteria()) {
			System.out.println("Granting criterion " + criterion + " of " + mineStone.comp_1919());
			player.method_14236().method_12878(mineStone, criterion);
		}

		System.out.println("Breaking a block that drops 1 cobblestone and 2 flint");
		class_2338 pos = new class_2338(0, 64, 0);
		class_2680 state = new class_2680(List.of(new class_1799("cobblestone", 1, 64), new class_1799("flint", 2, 64)));
		class_2248.method_9511(state, world, pos, null, player, new class_1799("iron_pickaxe", 1, 1));
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
		showNewItems(world);

		System.out.println("Killing a mob whose loot is 3 rotten_flesh and 1 iron_ingot");
		new class_1309(8, 64, 8, List.of(new class_1799("rotten_flesh", 3, 64), new class_1799("iron_ingot", 1, 64)))
				.method_16080(world, new class_1282(player));
		showNewItems(world);
	}

	/** Prints the item entities spawned this tick, then lets a tick pass. */
	private static void showNewItems(class_3218 world) {
		for (class_1542 item : world.method_8390(class_1542.class, new class_238(-64, 0, -64, 64, 128, 64), item -> item.field_6012 == 0)) {
			System.out.println("  lying: " + item);
		}
		world.tick();
	}
}
