/*
 * Scales a list of item stacks by the player's multiplier and re-splits each total into stacks no
 * larger than the item's limit; register adds no listener.
 */
package com.ixrorel.events;

import com.ixrorel.ModStats;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class DropMultiplierEvents {

    public static void register() {
    }

    public static List<class_1799> multiplyDrops(List<class_1799> original, class_3222 player) {
        int multiplier = ModStats.getMultiplier(player);
        // At 1 or below the same list object is handed back, not a new one.
        if (multiplier <= 1) return original;

        List<class_1799> result = new ArrayList<>();
        for (class_1799 stack : original) {
            // Split into stacks of at most the stack limit, so 40 items times 3 gives 64 and 56.
            for (int left = stack.method_7947() * multiplier; left > 0; left -= stack.method_7914()) {
                // Each piece is its own copy, so the stacks in the original list keep their
                // counts.
                class_1799 copy = stack.method_7972();
                int newCount = Math.min(left, stack.method_7914());
                copy.method_7939(newCount);
                result.add(copy);
            }
        }
        return result;
    }
}
