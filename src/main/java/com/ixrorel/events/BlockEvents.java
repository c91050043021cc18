/*
 * After a server-side player breaks a block, shows that player their current drop multiplier; it
 * only reads ModStats and leaves the drops themselves unchanged.
 */
package com.ixrorel.events;

import com.ixrorel.ModStats;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class BlockEvents {

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only server players have a stored multiplier, so any other player type is skipped.
            if (player instanceof class_3222 serverPlayer) {
                int multiplier = ModStats.getMultiplier(serverPlayer);
                // The default of 1 means no bonus, so players who have earned nothing see no
                // message.
                if (multiplier > 1) {
                    serverPlayer.method_7353(
                        class_2561.method_43470("§b[Achievement Multiplier] Drops ×" + multiplier + " active!"),
                        true
                    );
                }
            }
        });
    }
}
