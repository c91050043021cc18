/*
 * Checks the mod, woven into the stub game, by granting advancement criteria, breaking blocks and
 * killing entities in one server world. Each test judges what the player is told, the multiplier
 * ModStats reports and the item entities that appear. The stub player prints each message, so told
 * captures System.out around an action. newStacks separates new drops from old ones by age,
 * keeping only item entities that have not yet seen a world tick.
 */
package com.ixrorel;

import static org.junit.jupiter.api.Assertions.*;

import com.ixrorel.events.DropMultiplierEvents;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Runs under the loader stand-in: the mod is initialized and its mixins are woven, as in the game. */
class IxrorelTest {
	/**
	 * JUnit Jupiter builds a new instance for each test method, so every test gets its own world,
	 * player and position.
	 */
	private final class_3218 world = new class_3218();
	private final class_3222 player = new class_3222();
	private final class_2338 pos = new class_2338(0, 64, 0);

	/** What the player was told while the action ran. */
	private static String told(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream told = new ByteArrayOutputStream();
		// The buffer is restored in finally, so an action that throws cannot leave later output
		// captured.
		System.setOut(new PrintStream(told, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return told.toString(StandardCharsets.UTF_8);
	}

	private void breakBlock(class_2680 state, class_1297 breaker) {
		class_2248.method_9511(state, world, pos, null, breaker, null);
		// Only a player breaker fires the after-break event, which the notice tests rely on; drops
		// spawn either way.
		if (breaker instanceof class_1657 player) {
			PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
		}
	}

	/** The counts of the stacks that came into the world this tick. */
	private List<Integer> newStacks() {
		// Age zero means spawned since the last tick; counts come back in spawn order, which the
		// list assertions depend on.
		return world.method_8390(class_1542.class, new class_238(-64, 0, -64, 64, 128, 64), item -> item.field_6012 == 0)
				.stream().map(item -> item.method_6983().method_7947()).toList();
	}

	@Test
	void completingListedAdvancementRaisesMultiplierOnce() {
		class_8779 mineStone = new class_8779(class_2960.method_60655("minecraft", "story/mine_stone"), List.of("get_stone", "mine_stone"));
		class_8779 unlisted = new class_8779(Ixrorel.id("foo"), List.of("done"));
		class_2985 tracker = player.method_14236();

		// One of two criteria leaves the advancement unfinished, so nothing is said.
		assertEquals("", told(() -> tracker.method_12878(mineStone, "get_stone")));
		assertEquals("[chat] §6§l[Achievement Multiplier] §r§eYour drop multiplier is now §6§l×2§r§e!\n",
				told(() -> tracker.method_12878(mineStone, "mine_stone")));
		// A criterion already obtained is not granted again, so the raise happens once.
		assertEquals("", told(() -> tracker.method_12878(mineStone, "mine_stone")));
		// An advancement off the mod's list completes silently and leaves the multiplier at 2.
		assertEquals("", told(() -> tracker.method_12878(unlisted, "done")));
		assertEquals(2, ModStats.getMultiplier(player));
	}

	@Test
	void breakingBlockMultipliesNewDropsAndShowsNotice() {
		ModStats.setMultiplier(player, 3);
		// This stack is aged one tick, so newStacks must leave it out.
		world.method_8649(new class_1542(world, 0.5, 64.5, 0.5, new class_1799("old", 5, 64)));
		world.tick();
		class_2680 state = new class_2680(List.of(new class_1799("flint", 2, 64), new class_1799("air", 0, 64)));

		assertEquals("[action bar] §b[Achievement Multiplier] Drops ×3 active!\n", told(() -> breakBlock(state, player)));
		// This break fires no event, yet its drops are still multiplied; only the notice hangs on
		// the event.
		class_2248.method_9511(state, world, new class_2338(1, 64, 0), null, player, null);
		// Each break gives flint 2 and air 0 as spawned, then two more flint stacks for ×3; the
		// empty air stack gets no copies.
		assertEquals(List.of(2, 0, 2, 2, 2, 0, 2, 2), newStacks());
	}

	@Test
	void noExtraDropsOrNoticeAtMultiplierOneOrWithoutServerPlayer() {
		class_2680 state = new class_2680(List.of(new class_1799("flint", 2, 64)));
		assertEquals("", told(() -> breakBlock(state, player)));
		ModStats.setMultiplier(player, 3);
		// A plain player, not a server player, gets no extra drops even at ×3.
		breakBlock(state, new class_1657(0, 0, 0));
		new class_1309(8, 64, 8, List.of(new class_1799("bone", 1, 64))).method_16080(world, new class_1282(null));
		// The three counts are the player's break at ×1, the plain player's break and the
		// unattributed mob kill, none multiplied.
		assertEquals(List.of(2, 2, 1), newStacks());
	}

	@Test
	void killingMobMultipliesItsLootOnly() {
		ModStats.setMultiplier(player, 2);
		new class_1309(8, 64, 8, List.of(new class_1799("rotten_flesh", 3, 64))).method_16080(world, new class_1282(player));
		new class_1309(9, 64, 8, List.of(new class_1799("bone", 1, 64))).method_16080(world, new class_1282(player));
		class_3222 victim = new class_3222();
		victim.inventory.add(new class_1799("diamond", 5, 64));
		victim.method_16080(world, new class_1282(player));
		// Mob loot doubles (3,3 and 1,1), but the killed player's inventory diamond drops once.
		assertEquals(List.of(3, 3, 1, 1, 5), newStacks());
	}

	@Test
	void multiplierIsOneUntilRaisedAndAfterRemove() {
		assertEquals(1, ModStats.getMultiplier(player));
		ModStats.incrementMultiplier(player);
		assertEquals(2, ModStats.getMultiplier(player));
		// Removing by UUID drops the stored value, so the default of 1 returns.
		ModStats.remove(player.method_5667());
		assertEquals(1, ModStats.getMultiplier(player));
	}

	@Test
	void multiplyDropsKeepsEveryItemInStacksOfAtMostMaxCount() {
		List<class_1799> drops = List.of(new class_1799("flint", 40, 64));
		// At ×1 the very same list comes back, not a copy.
		assertSame(drops, DropMultiplierEvents.multiplyDrops(drops, player));
		ModStats.setMultiplier(player, 3);
		// 40 × 3 = 120 flint, split into stacks of at most 64: 64 and 56.
		assertEquals("[64 flint, 56 flint]", DropMultiplierEvents.multiplyDrops(drops, player).toString());
	}

	@Test
	void idIsInModNamespace() {
		// The path is placed in the ixrorel namespace.
		assertEquals("ixrorel:foo", Ixrorel.id("foo").toString());
	}
}
