// Stand-in for the game's class: holds minecraft:air until the game's part registers more.
package net.minecraft.core.registries;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>("item");
    public static final Registry<Block> BLOCK = new Registry<>("block");
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>("sound_event");
    public static final Registry<ParticleType> PARTICLE_TYPE = new Registry<>("particle_type");
    public static final Registry<EntityType> ENTITY_TYPE = new Registry<>("entity_type");
    /**
     * A plain list of five here; in the game, REGISTRY is itself a registry.
     */
    public static final List<Registry<?>> REGISTRY = List.of(ITEM, BLOCK, SOUND_EVENT, PARTICLE_TYPE, ENTITY_TYPE);

    static {
        Registry.register(ITEM, Identifier.withDefaultNamespace("air"), new Item(Map.of()));
        Registry.register(BLOCK, Identifier.withDefaultNamespace("air"), new Block());
    }
}
