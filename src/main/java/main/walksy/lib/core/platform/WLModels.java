/*
 * Gets a block's particle sprite from the client's model manager, using the block's default state;
 * it needs a client instance to exist.
 */
package main.walksy.lib.core.platform;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.level.block.Block;

public final class WLModels {

    public static TextureAtlasSprite particleSprite(Block block) {
        return Minecraft.getInstance().getModelManager().getBlockModelShaper()
                .getParticleIcon(block.defaultBlockState());
    }
}
