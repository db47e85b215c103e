/*
 * Wraps the game's resource and tag loading. Tag files are read as soon as loadVanillaTags is
 * called, but registries see them only when the returned task runs, so a caller can finish every
 * read first.
 */
package main.walksy.lib.core.platform;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.resources.CloseableResourceManager;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public final class WLRegistries {

    public static CloseableResourceManager vanillaServerData() {
        // Each call opens a new manager, which the caller owns and must close.
        return new MultiPackResourceManager();
    }

    /**
     * Loads the tags of the built-in registries. They are bound only when the returned task runs.
     */
    public static Runnable loadVanillaTags(ResourceManager resources) {
        List<Registry.PendingTags<?>> pending = TagLoader.loadTagsForExistingRegistries(resources);
        // The reading has already happened on the caller's thread; the task only binds the tags,
        // registry by registry.
        return () -> pending.forEach(Registry.PendingTags::apply);
    }

    public static Map<TagKey<Enchantment>, List<Holder<Enchantment>>> loadEnchantmentTags(
            ResourceManager resources, HolderLookup.RegistryLookup<Enchantment> lookup) {
        return TagLoader.loadTagsForRegistry(resources, lookup);
    }

    public static void bindComponents(HolderLookup.Provider registries) {
        // Only items registered by now get bound.
        for (Item item : BuiltInRegistries.ITEM) item.bindComponents(registries);
    }
}
