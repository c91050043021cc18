package com.ixrorel.events;

public class AdvancementEvents {
	
	// Advancement handling is done by PlayerAdvancementMixin
    public static void register() {
        System.out.println("AdvancementEvents registered (via mixin)");
    }
}
