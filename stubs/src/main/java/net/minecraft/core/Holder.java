// Stand-in for the game's interface.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {

    /**
     * Never empty here; the game's direct holders give an empty key.
     */
    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(this.key);
    }
}
