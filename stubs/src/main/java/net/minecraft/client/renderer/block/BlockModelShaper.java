// Stand-in for the game's class: a block's particle sprite is block/<path> in the blocks atlas.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {

    public TextureAtlasSprite getParticleIcon(BlockState state) {
        return new TextureAtlasSprite(TextureAtlas.LOCATION_BLOCKS,
                BuiltInRegistries.BLOCK.getKey(state.block()).withPrefix("block/"));
    }
}
