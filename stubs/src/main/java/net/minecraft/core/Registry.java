// Stand-in for the game's interface: entries in registration order, and the tags bound to them.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new HashMap<>();
    private Map<TagKey<T>, List<Holder<T>>> tags = Map.of();

    public Registry(String name) {
        this.key = new ResourceKey<>(Identifier.withDefaultNamespace("root"), Identifier.withDefaultNamespace(name));
    }

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        // A duplicate id silently replaces the entry here; the game throws on duplicates.
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return this.byValue.get(value);
    }

    /**
     * Unknown ids give null here; the game's item and block registries return air.
     */
    public T getValue(Identifier id) {
        return this.byId.get(id);
    }

    public boolean containsKey(Identifier id) {
        return this.byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return this.byId.values().iterator();
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    @Override
    public Optional<Holder<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(getValue(key.identifier())).map(value -> new Holder<>(key, value));
    }

    public List<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return this.tags.getOrDefault(tag, List.of());
    }

    public PendingTags<T> prepareTagReload(Map<TagKey<T>, List<Holder<T>>> loaded) {
        return () -> this.tags = Map.copyOf(loaded);
    }

    public interface PendingTags<T> {
        void apply();
    }
}
