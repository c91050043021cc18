// Stand-in for Fabric API's FabricDataGenerator, handed to data-generation entrypoints.
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Empty in this stub; Fabric API's generator creates packs for providers.
 */
public class FabricDataGenerator {
}
