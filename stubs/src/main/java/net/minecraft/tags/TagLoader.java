// Stand-in for the game's class: data/<namespace>/tags/<registry path>/<name>.json holds {"values": [id or #tag, ...]}.
package net.minecraft.tags;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {

    public static <T> Map<TagKey<T>, List<Holder<T>>> loadTagsForRegistry(ResourceManager resources,
                                                                          HolderLookup.RegistryLookup<T> lookup) {
        Map<Identifier, Path> files = resources.listResources("tags/" + lookup.key().identifier().getPath());
        Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();
        for (Identifier id : files.keySet()) tags.put(new TagKey<>(lookup.key(), id), resolve(id, files, lookup));
        return tags;
    }

    public static List<Registry.PendingTags<?>> loadTagsForExistingRegistries(ResourceManager resources) {
        List<Registry.PendingTags<?>> pending = new ArrayList<>();
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) pending.add(prepare(resources, registry));
        return pending;
    }

    private static <T> Registry.PendingTags<T> prepare(ResourceManager resources, Registry<T> registry) {
        return registry.prepareTagReload(loadTagsForRegistry(resources, registry));
    }

    private static <T> List<Holder<T>> resolve(Identifier id, Map<Identifier, Path> files, HolderLookup.RegistryLookup<T> lookup) {
        // Fails on any missing tag or entry, where the game logs it and leaves that tag out.
        if (!files.containsKey(id)) throw new IllegalStateException("Unknown tag #" + id);
        List<Holder<T>> members = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(files.get(id))) {
            // Each entry must be a plain string, while the game also takes objects with "id" and
            // "required" and honours a "replace" flag.
            for (JsonElement entry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                String value = entry.getAsString();
                if (value.startsWith("#")) {
                    members.addAll(resolve(Identifier.parse(value.substring(1)), files, lookup));
                } else {
                    members.add(lookup.get(new ResourceKey<>(lookup.key().identifier(), Identifier.parse(value)))
                            .orElseThrow(() -> new IllegalStateException("Unknown entry " + value + " in #" + id)));
                }
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Could not read #" + id, exception);
        }
        return members;
    }
}
