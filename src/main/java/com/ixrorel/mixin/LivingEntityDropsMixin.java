package com.ixrorel.mixin;

import com.ixrorel.ModStats;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class LivingEntityDropsMixin {

    /**
     * The item entities already new this tick before this death's drops, so they are not copied again.
     */
    @Unique private List<class_1542> itemsBeforeDrop;

    @Inject(method = "method_16080", at = @At("HEAD"))
    private void beforeDrop(class_3218 world, class_1282 source, CallbackInfo ci)
    {
        itemsBeforeDrop = world.method_8390(class_1542.class, ((class_1309)(Object)this).method_5829().method_1014(2.0), e -> e.field_6012 == 0);
    }

    /**
     * Runs after the entity's loot has dropped, so the new item entities already exist, and before
     * its inventory (a player's whole inventory) drops, so that is never copied.
     */
    @Inject(method = "method_16080", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_16078(Lnet/minecraft/class_3218;)V"))
    private void afterDrop(class_3218 world, class_1282 source, CallbackInfo ci)
    {
        class_1309 self = (class_1309)(Object)this;

        // Only kills whose attacker is a server player count; other deaths drop as normal.
        if (source.method_5529() instanceof class_3222 player) {
            int multiplier = ModStats.getMultiplier(player);
            if (multiplier <= 1) return;

            // Find the items this entity has just dropped
            List<class_1542> droppedItems = world.method_8390(
                class_1542.class,
                self.method_5829().method_1014(2.0),
                e -> e.field_6012 == 0 && !itemsBeforeDrop.contains(e)
            );

            for (class_1542 itemEntity : droppedItems) {
                class_1799 original = itemEntity.method_6983();
                if (original.method_7960()) continue;

                for (int i = 1; i < multiplier; i++) { // skip the first
                    // Each copy spawns where its original lies, not at the entity's centre.
                    world.method_8649(new class_1542(
                        world,
                        itemEntity.method_23317(),
                        itemEntity.method_23318(),
                        itemEntity.method_23321(),
                        original.method_7972()
                    ));
                }
            }
        }
    }
}
