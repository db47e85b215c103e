// Stand-in for the game's class.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.BlockModelShaper;

public class ModelManager {

    public BlockModelShaper getBlockModelShaper() {
        return new BlockModelShaper();
    }
}
