// Stand-in for the game's class.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class Block {

    public Component getName() {
        return Component.translatable(BuiltInRegistries.BLOCK.getKey(this).toLanguageKey("block"));
    }

    /**
     * A new state each call, while the game reuses one.
     */
    public BlockState defaultBlockState() {
        return new BlockState(this);
    }
}
