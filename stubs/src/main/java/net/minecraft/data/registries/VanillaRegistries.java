// Stand-in for the game's class: one enchantment for each data/<namespace>/enchantment/<name>.json.
package net.minecraft.data.registries;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.item.enchantment.Enchantment;

public final class VanillaRegistries {

    public static HolderLookup.Provider createLookup() {
        Registry<Enchantment> enchantments = new Registry<>("enchantment");
        new MultiPackResourceManager().listResources("enchantment").keySet()
                .forEach(id -> Registry.register(enchantments, id, new Enchantment()));
        if (!enchantments.iterator().hasNext()) throw new IllegalStateException("No vanilla data found");
        // Only the enchantment registry is served and any other key gives empty, while the game's
        // lookup holds every vanilla registry.
        return new HolderLookup.Provider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                return key.equals(enchantments.key())
                        ? Optional.of((HolderLookup.RegistryLookup<T>) (Object) enchantments) : Optional.empty();
            }
        };
    }
}
