/*
 * Raises a player's drop multiplier by one each time they complete an advancement from a fixed
 * list of ids. Around the method that grants a single criterion, the HEAD hook records whether the
 * advancement was already complete. The TAIL hook then checks that the grant succeeded, that the
 * id is listed and that the advancement is complete now but was not before. Only then does it
 * increment the player's value in ModStats and send the player the new multiplier. The two hooks
 * share the wasComplete field, so they rely on HEAD and TAIL running as a pair for one grant, with
 * no other grant on the same object in between.
 */
package com.ixrorel.mixin;

import com.ixrorel.ModStats;

import java.util.Set;

import net.minecraft.class_167;
import net.minecraft.class_2561;
import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2985.class)
public class PlayerAdvancementMixin {

    /**
     * The player this object tracks progress for, read from the target class; both hooks treat
     * null as no player, and TAIL then does nothing.
     */
    @Shadow private class_3222 field_13391;

    /**
     * Advancement ids written as namespace:path strings and matched against the granted
     * advancement's id string. Only entries here count; any id not listed, such as one added by a
     * data pack or another mod, never raises the multiplier. The root entries of each group are
     * listed, so they count like the rest. Entries are grouped by the comments, and Goal and
     * Challenge gather ids from several paths. Set.of throws at class load if an id appears twice,
     * so a duplicate added here stops the class from loading rather than being ignored.
     */
    private static final Set<String> VALID_ADVANCEMENTS = Set.of(
        // Adventure advancements
        "minecraft:adventure/avoid_vibration",
        "minecraft:adventure/brush_armadillo",
        "minecraft:adventure/crafters_crafting_crafters",
        "minecraft:adventure/craft_decorated_pot_using_only_sherds",
        "minecraft:adventure/fall_from_world_height",
        "minecraft:adventure/heart_transplanter",
        "minecraft:adventure/honey_block_slide",
        "minecraft:adventure/kill_a_mob",
        "minecraft:adventure/lighten_up",
        "minecraft:adventure/lightning_rod_with_villager_no_fire",
        "minecraft:adventure/minecraft_trials_edition",
        "minecraft:adventure/ol_betsy",
        "minecraft:adventure/play_jukebox_in_meadows",
        "minecraft:adventure/read_power_of_chiseled_bookshelf",
        "minecraft:adventure/root",
        "minecraft:adventure/salvage_sherd",
        "minecraft:adventure/shoot_arrow",
        "minecraft:adventure/sleep_in_bed",
        "minecraft:adventure/spyglass_at_dragon",
        "minecraft:adventure/spyglass_at_ghast",
        "minecraft:adventure/spyglass_at_parrot",
        "minecraft:adventure/throw_trident",
        "minecraft:adventure/trade",
        "minecraft:adventure/trade_at_world_height",
        "minecraft:adventure/trim_with_any_armor_pattern",
        "minecraft:adventure/under_lock_and_key",
        "minecraft:adventure/use_lodestone",
        "minecraft:adventure/very_very_frightening",
        "minecraft:adventure/voluntary_exile",
        "minecraft:adventure/walk_on_powder_snow_with_leather_boots",
        "minecraft:adventure/whos_the_pillager_now",
        "minecraft:adventure/who_needs_rockets",

        // End advancements
        "minecraft:end/enter_end_gateway",
        "minecraft:end/find_end_city",
        "minecraft:end/kill_dragon",
        "minecraft:end/root",

        // Husbandry advancements
        "minecraft:husbandry/allay_deliver_cake_to_note_block",
        "minecraft:husbandry/allay_deliver_item_to_player",
        "minecraft:husbandry/axolotl_in_a_bucket",
        "minecraft:husbandry/breed_an_animal",
        "minecraft:husbandry/feed_snifflet",
        "minecraft:husbandry/fishy_business",
        "minecraft:husbandry/kill_axolotl_target",
        "minecraft:husbandry/leash_all_frog_variants",
        "minecraft:husbandry/make_a_sign_glow",
        "minecraft:husbandry/obtain_sniffer_egg",
        "minecraft:husbandry/place_dried_ghast_in_water",
        "minecraft:husbandry/plant_any_sniffer_seed",
        "minecraft:husbandry/plant_seed",
        "minecraft:husbandry/remove_wolf_armor",
        "minecraft:husbandry/repair_wolf_armor",
        "minecraft:husbandry/ride_a_boat_with_a_goat",
        "minecraft:husbandry/root",
        "minecraft:husbandry/safely_harvest_honey",
        "minecraft:husbandry/silk_touch_nest",
        "minecraft:husbandry/tactical_fishing",
        "minecraft:husbandry/tadpole_in_a_bucket",
        "minecraft:husbandry/tame_an_animal",
        "minecraft:husbandry/wax_off",
        "minecraft:husbandry/wax_on",

        // Nether advancements
        "minecraft:nether/brew_potion",
        "minecraft:nether/charge_respawn_anchor",
        "minecraft:nether/create_beacon",
        "minecraft:nether/distract_piglin",
        "minecraft:nether/find_bastion",
        "minecraft:nether/find_fortress",
        "minecraft:nether/get_wither_skull",
        "minecraft:nether/loot_bastion",
        "minecraft:nether/obtain_ancient_debris",
        "minecraft:nether/obtain_blaze_rod",
        "minecraft:nether/obtain_crying_obsidian",
        "minecraft:nether/ride_strider",
        "minecraft:nether/ride_strider_in_overworld_lava",
        "minecraft:nether/root",
        "minecraft:nether/summon_wither",

        // Story advancements
        "minecraft:story/deflect_arrow",
        "minecraft:story/enchant_item",
        "minecraft:story/enter_the_end",
        "minecraft:story/enter_the_nether",
        "minecraft:story/follow_ender_eye",
        "minecraft:story/form_obsidian",
        "minecraft:story/iron_tools",
        "minecraft:story/lava_bucket",
        "minecraft:story/mine_diamond",
        "minecraft:story/mine_stone",
        "minecraft:story/obtain_armor",
        "minecraft:story/root",
        "minecraft:story/shiny_gear",
        "minecraft:story/smelt_iron",
        "minecraft:story/upgrade_tools",

        // Goal advancements
        "minecraft:adventure/revaulting",
        "minecraft:adventure/summon_iron_golem",
        "minecraft:adventure/totem_of_undying",
        "minecraft:end/dragon_breath",
        "minecraft:end/dragon_egg",
        "minecraft:end/elytra",
        "minecraft:end/respawn_dragon",
        "minecraft:nether/create_full_beacon",
        "minecraft:story/cure_zombie_villager",

        // Challenge advancements
        "minecraft:adventure/adventuring_time",
        "minecraft:adventure/arbalistic",
        "minecraft:adventure/blowback",
        "minecraft:adventure/bullseye",
        "minecraft:adventure/hero_of_the_village",
        "minecraft:adventure/kill_all_mobs",
        "minecraft:adventure/kill_mob_near_sculk_catalyst",
        "minecraft:adventure/overoverkill",
        "minecraft:adventure/sniper_duel",
        "minecraft:adventure/trim_with_all_exclusive_armor_patterns",
        "minecraft:adventure/two_birds_one_arrow",
        "minecraft:end/levitate",
        "minecraft:husbandry/balanced_diet",
        "minecraft:husbandry/bred_all_animals",
        "minecraft:husbandry/complete_catalogue",
        "minecraft:husbandry/froglights",
        "minecraft:husbandry/obtain_netherite_hoe",
        "minecraft:husbandry/whole_pack",
        "minecraft:nether/all_effects",
        "minecraft:nether/all_potions",
        "minecraft:nether/explore_nether",
        "minecraft:nether/fast_travel",
        "minecraft:nether/netherite_armor",
        "minecraft:nether/return_to_sender",
        "minecraft:nether/uneasy_alliance"
    );

    /**
     * Whether the advancement was already complete before this grant, so it is not counted again.
     */
    @Unique private boolean wasComplete;

    /**
     * Runs before the grant updates progress, so the completion read here is the state from before
     * this criterion.
     */
    @Inject(method = "method_12878", at = @At("HEAD"))
    private void beforeCriterionGranted(class_8779 advancement, String criterionName, CallbackInfoReturnable<Boolean> cir) {
        // Stays false when there is no player; TAIL then stops at its own null check before using
        // it.
        wasComplete = field_13391 != null && field_13391.method_14236().method_12882(advancement).method_740();
    }

    /**
     * Runs after the grant, when the return value is known; a false return is treated as nothing
     * granted and the hook stops.
     */
    @Inject(method = "method_12878", at = @At("TAIL"))
    private void onCriterionGranted(class_8779 advancement, String criterionName, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue() && field_13391 != null) {
            // The id's string form, for example minecraft:story/mine_stone, is the same form the
            // set uses, so lookup is a plain string match.
            String id = advancement.comp_1919().toString();

            // Only count whitelisted advancements
            if (!VALID_ADVANCEMENTS.contains(id)) return;

            // Re-read after the grant, so it includes the criterion just given. A count needs both
            // not complete before and complete now. An advancement with three criteria raises the
            // multiplier once, on the grant that completes it; granting a criterion of an already
            // complete advancement changes nothing, because wasComplete is true.
            class_167 progress = field_13391.method_14236().method_12882(advancement);

            // Only grant if this criterion completed it
            if (wasComplete || !progress.method_740()) return;

            // Increment multiplier
            ModStats.incrementMultiplier(field_13391);
            // Read back from ModStats rather than computed here, so the message shows the stored
            // value; a player at the default 1 who completes a listed advancement sees 2.
            int newMultiplier = ModStats.getMultiplier(field_13391);

            // The § codes set colour and bold, and §r resets the style before each plain part of
            // the message.
            field_13391.method_7353(
                class_2561.method_43470("§6§l[Achievement Multiplier] §r§eYour drop multiplier is now §6§l×" + newMultiplier + "§r§e!"),
                false
            );
        }
    }
}
