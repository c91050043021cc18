/*
 * Multiplies block drops for players. Just before a block's drops are spawned, the HEAD hook
 * records the age-zero item entities near the block. Just after, the TAIL hook looks again and
 * spawns extra copies of any item entity that is new since then. The static list filled at HEAD is
 * what tells this block's drops apart from items spawned earlier in the same tick, so each TAIL
 * depends on the HEAD of the same call having run first.
 */
package com.ixrorel.mixin;

import com.ixrorel.ModStats;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2248.class)
public class BlockDropsMixin {
	/**
	 * The item entities already new this tick before this block's drops, so they are not copied again.
	 */
	@Unique private static List<class_1542> itemsBeforeDrop;

	@Inject(method = "method_9511", at = @At("HEAD"))
	private static void beforeDropStacks(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool, CallbackInfo ci) {
		if (world instanceof class_3218 serverWorld) {
			// The box is the block's cube grown by one block on every side, and TAIL must search
			// the same box so the two lists line up.
			itemsBeforeDrop = serverWorld.method_8390(class_1542.class, new class_238(pos).method_1014(1.0), e -> e.field_6012 == 0);
		}
	}

	@Inject(method = "method_9511", at = @At("TAIL"))
	private static void afterDropStacks(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool, CallbackInfo ci) {
		// Only a server player as the breaking entity counts; any other entity, or none at all,
		// leaves the vanilla drops as they are.
		if (entity instanceof class_3222 player) {
			if (world instanceof class_3218 serverWorld) {
				int multiplier = ModStats.getMultiplier(player);
				// Returning here, before the search, means players at the default of 1 cost
				// nothing beyond the HEAD scan.
				if (multiplier <= 1) return;

				// Find item entities spawned by the vanilla loot table
				List<class_1542> droppedItems = serverWorld.method_8390(
						class_1542.class,
						new class_238(pos).method_1014(1.0),
						e -> e.field_6012 == 0 && !itemsBeforeDrop.contains(e) // only newly spawned by this block
				);

				for (class_1542 itemEntity : droppedItems) {
					class_1799 original = itemEntity.method_6983();
					// An empty stack has nothing to copy, so it is skipped.
					if (original.method_7960()) continue;

					// Start at 1 because one already exists in the world
					for (int i = 1; i < multiplier; i++) {
						// Each extra entity spawns at the block's centre with its own stack copy;
						// with multiplier 3 and two dropped stacks, this loop adds four entities,
						// six in total.
						serverWorld.method_8649(new class_1542(
								serverWorld,
								pos.method_10263() + 0.5,
								pos.method_10264() + 0.5,
								pos.method_10260() + 0.5,
								original.method_7972()
						));
					}
				}
			}
		}
	}
}
