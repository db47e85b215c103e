/*
 * Describes a pickable list of string values, each with a display label, an optional icon, and a
 * flag for whether free-typed entries are allowed. Factories cover game registries, online player
 * names and fixed collections. RegistryEntries walks its registry lazily on first use, sorts ids
 * by label and caches icons per value. Item and block icons chain several candidate sprites
 * through ListIcon.or.
 */
package main.walksy.lib.api.config.value;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import main.walksy.lib.core.platform.WLClient;
import main.walksy.lib.core.platform.WLModels;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public interface ListEntries {

    List<String> values();

    default String label(String value) {
        return value;
    }

    default @Nullable ListIcon icon(String value) {
        return null;
    }

    default boolean allowsCustom() {
        return false;
    }

    static ListEntries items() {
        return new RegistryEntries<>(BuiltInRegistries.ITEM,
                item -> Component.translatable(item.getDescriptionId()).getString(),
                ListEntries::itemIcon);
    }

    static ListEntries blocks() {
        return new RegistryEntries<>(BuiltInRegistries.BLOCK,
                block -> block.getName().getString(),
                ListEntries::blockIcon);
    }

    static ListEntries sounds() {
        // With no labeller the labels come from humanize, and with no icon factory icon always
        // returns null.
        return new RegistryEntries<>(BuiltInRegistries.SOUND_EVENT, null, null);
    }

    static ListEntries particles() {
        return new RegistryEntries<>(BuiltInRegistries.PARTICLE_TYPE, null,
                id -> ListIcon.sprite(TextureAtlas.LOCATION_PARTICLES, id.withPrefix("particle/")));
    }

    static ListEntries onlinePlayers() {
        return new ListEntries() {
            @Override
            public List<String> values() {
                // Queried on every call, so the list follows the current player list rather than a
                // snapshot.
                return WLClient.onlinePlayerNames();
            }

            @Override
            public boolean allowsCustom() {
                return true;
            }
        };
    }

    static ListEntries entities() {
        return new RegistryEntries<>(BuiltInRegistries.ENTITY_TYPE,
                type -> type.getDescription().getString(),
                null);
    }

    static ListEntries of(Collection<String> values) {
        // The collection is copied once, so later changes to it are not seen; List.copyOf rejects
        // null elements.
        List<String> snapshot = List.copyOf(values);
        return () -> snapshot;
    }

    static ListEntries of(Collection<String> values, Function<String, String> label,
                          @Nullable Function<String, ListIcon> icon) {
        List<String> snapshot = List.copyOf(values);
        return new ListEntries() {
            @Override
            public List<String> values() {
                return snapshot;
            }

            @Override
            public String label(String value) {
                return label.apply(value);
            }

            @Override
            public ListIcon icon(String value) {
                return icon == null ? null : icon.apply(value);
            }
        };
    }

    /**
     * Candidate order is the item atlas sprite under item/, then the block atlas sprite under
     * block/, then the block's particle sprite.
     */
    private static ListIcon itemIcon(Identifier id) {
        return ListIcon.sprite(TextureAtlas.LOCATION_ITEMS, id.withPrefix("item/"))
                .or(blockIcon(id));
    }

    private static ListIcon blockIcon(Identifier id) {
        return ListIcon.sprite(TextureAtlas.LOCATION_BLOCKS, id.withPrefix("block/"))
                .or(ListIcon.resolved(() -> particleSprite(id)));
    }

    private static TextureAtlasSprite particleSprite(Identifier id) {
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        // A null or air block produces no sprite.
        return block == null || block == Blocks.AIR ? null : WLModels.particleSprite(block);
    }

    /**
     * Only underscores separate capitalised words; slashes become spaces inside a word. So
     * minecraft:entity/player_hurt gives "Entity player Hurt". An empty path falls back to the
     * full id string.
     */
    static String humanize(Identifier id) {
        StringBuilder out = new StringBuilder(id.getPath().length());
        for (String word : id.getPath().replace('/', ' ').split("_")) {
            if (word.isEmpty()) continue;
            if (!out.isEmpty()) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.isEmpty() ? id.toString() : out.toString();
    }

    final class RegistryEntries<T> implements ListEntries {

        private final Registry<T> registry;
        private final @Nullable Function<T, String> labeller;
        private final @Nullable Function<Identifier, ListIcon> iconFactory;
        /**
         * values and labels stay null until resolve fills both together.
         */
        private List<String> values;
        private Map<String, String> labels;
        /**
         * Also stores null results, so ids without an icon are not rebuilt on each lookup.
         */
        private final Map<String, ListIcon> iconCache = new HashMap<>();

        RegistryEntries(Registry<T> registry, @Nullable Function<T, String> labeller,
                        @Nullable Function<Identifier, ListIcon> iconFactory) {
            this.registry = registry;
            this.labeller = labeller;
            this.iconFactory = iconFactory;
        }

        @Override
        public List<String> values() {
            if (this.values == null) resolve();
            return this.values;
        }

        @Override
        public String label(String value) {
            if (this.labels == null) resolve();
            // Values the registry does not know are labelled with themselves.
            return this.labels.getOrDefault(value, value);
        }

        @Override
        public ListIcon icon(String value) {
            if (this.iconFactory == null) return null;
            // containsKey is checked instead of a null get because a cached null is a valid
            // answer.
            if (this.iconCache.containsKey(value)) return this.iconCache.get(value);
            // Strings that do not parse as an identifier get a cached null icon.
            Identifier id = Identifier.tryParse(value);
            ListIcon icon = id == null ? null : this.iconFactory.apply(id);
            this.iconCache.put(value, icon);
            return icon;
        }

        private void resolve() {
            List<String> listed = new ArrayList<>();
            Map<String, String> names = new HashMap<>();
            for (T entry : this.registry) {
                Identifier id = this.registry.getKey(entry);
                if (id == null) continue;
                String key = id.toString();
                listed.add(key);
                names.put(key, this.labeller == null ? humanize(id) : this.labeller.apply(entry));
            }
            // The sort compares lowercased labels, and List.sort is stable, so entries with equal
            // labels keep registry iteration order.
            listed.sort(Comparator.comparing(value -> names.get(value).toLowerCase(Locale.ROOT)));
            this.values = List.copyOf(listed);
            this.labels = names;
        }
    }

}
