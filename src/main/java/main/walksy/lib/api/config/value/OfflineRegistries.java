/*
 * Builds the vanilla registry lookup while the client has no connection and no level, so values
 * can be edited offline. warm starts the build on a low-priority daemon thread, together with
 * vanilla tag data and enchantment tag membership. provider() waits for that thread, or builds
 * synchronously if none ran, then binds item components and then tags. bindIfReady applies
 * whatever is ready without blocking. Once failed is set, provider() returns null and warm and
 * bindIfReady do nothing.
 */
package main.walksy.lib.api.config.value;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import main.walksy.lib.core.WalksyLib;
import main.walksy.lib.core.platform.WLRegistries;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.CloseableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class OfflineRegistries {

    /**
     * Written by the warming thread and read by callers, hence volatile; pendingTags and
     * enchantmentTags cross threads the same way.
     */
    private volatile HolderLookup.Provider provider;
    /**
     * Tag-binding work loaded on a background thread, run at most once by applyTags and then
     * cleared.
     */
    private volatile Runnable pendingTags;
    private boolean tagsBound;
    private volatile Map<Identifier, Set<Identifier>> enchantmentTags = Map.of();
    private boolean componentsBound;
    private Thread warming;
    private boolean failed;

    private boolean disconnected() {
        Minecraft client = Minecraft.getInstance();
        // Offline means no client at all, or neither a network connection nor a level.
        return client == null || (client.getConnection() == null && client.level == null);
    }

    public void warm() {
        // warming is never reset, so at most one background build starts, and none starts while
        // connected.
        if (this.provider != null || this.failed || this.warming != null || !disconnected()) return;
        this.warming = new Thread(() -> {
            try {
                this.provider = VanillaRegistries.createLookup();
            } catch (Throwable exception) {
                this.failed = true;
                WalksyLib.getLogger().err("Could not build offline registries: " + exception);
                return;
            }
            try {
                // Runs after provider is set because loadEnchantmentTags reads it and would
                // otherwise return an empty map.
                this.pendingTags = loadTags();
            } catch (Throwable exception) {
                WalksyLib.getLogger().err("Could not read vanilla tags for offline editing (" + exception
                        + "); enchantment filtering will not work and WalksyLib will blow up in T-minus 10 seconds (teehee)");
            }
        }, "walksylib-offline-registries");
        // A daemon thread at minimum priority does not keep the JVM alive or compete with the
        // render thread.
        this.warming.setPriority(Thread.MIN_PRIORITY);
        this.warming.setDaemon(true);
        this.warming.start();
    }

    public HolderLookup.Provider provider() {
        if (this.failed) return null;
        // Waits for any background build to finish. On interrupt the flag is restored and the
        // method carries on without the result.
        if (this.provider == null || !this.tagsBound) {
            Thread building = this.warming;
            if (building != null) {
                try {
                    building.join();
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            if (this.failed) return null;
        }
        // Reached when warm never ran, for example because the client was connected at the time,
        // so the lookup is built on the calling thread.
        if (this.provider == null) {
            try {
                this.provider = VanillaRegistries.createLookup();
            } catch (Throwable exception) {
                this.failed = true;
                WalksyLib.getLogger().err("Could not build offline registries: " + exception);
                return null;
            }
        }
        // Components are bound before tags on every call; both steps return early once done.
        bindComponents();
        ensureTags();
        return this.provider;
    }

    private void ensureTags() {
        // tagsBound is also set when reading tags fails, so a failed read is not retried.
        if (this.tagsBound) return;
        if (this.pendingTags == null) {
            try {
                this.pendingTags = loadTags();
            } catch (Throwable exception) {
                this.tagsBound = true;
                WalksyLib.getLogger().err("Could not read vanilla tags for offline editing (" + exception + ")");
                return;
            }
        }
        applyTags();
    }

    public void bindIfReady() {
        if (this.failed || !disconnected()) return;
        if (!this.componentsBound && this.provider != null) bindComponents();
        if (!this.tagsBound && this.pendingTags != null) applyTags();
    }

    private Runnable loadTags() {
        // Both tag loads share one resource manager, which is closed when they finish.
        try (CloseableResourceManager resources = WLRegistries.vanillaServerData()) {
            Runnable pending = WLRegistries.loadVanillaTags(resources);
            // Side effect: the enchantment tag map is replaced here, not by the caller.
            this.enchantmentTags = loadEnchantmentTags(resources);
            return pending;
        }
    }

    private Map<Identifier, Set<Identifier>> loadEnchantmentTags(ResourceManager resources) {
        HolderLookup.Provider built = this.provider;
        if (built == null) return Map.of();
        HolderLookup.RegistryLookup<Enchantment> lookup = built.lookup(Registries.ENCHANTMENT).orElse(null);
        if (lookup == null) return Map.of();
        Map<TagKey<Enchantment>, List<Holder<Enchantment>>> loaded =
                WLRegistries.loadEnchantmentTags(resources, lookup);
        Map<Identifier, Set<Identifier>> byId = new HashMap<>(loaded.size());
        loaded.forEach((tag, members) -> {
            Set<Identifier> ids = new HashSet<>(members.size());
            // Members without a registry key are dropped from the id set.
            for (var member : members) member.unwrapKey().ifPresent(key -> ids.add(key.identifier()));
            byId.put(tag.location(), ids);
        });
        return Map.copyOf(byId);
    }

    public Set<Identifier> enchantmentsInTag(TagKey<Enchantment> tag) {
        // Gives an empty set for a null tag or for tags that were never loaded.
        if (tag == null) return Set.of();
        return this.enchantmentTags.getOrDefault(tag.location(), Set.of());
    }

    private void applyTags() {
        Runnable pending = this.pendingTags;
        if (pending == null) return;
        // Marked bound before running, so a throwing runnable is logged but never run again, and
        // pendingTags is cleared either way.
        this.tagsBound = true;
        try {
            pending.run();
        } catch (Throwable exception) {
            WalksyLib.getLogger().err("Could not bind offline tags: " + exception);
        } finally {
            this.pendingTags = null;
        }
    }

    private void bindComponents() {
        if (this.componentsBound) return;
        try {
            // On failure componentsBound stays false and failed is set, so later provider() calls
            // return null.
            WLRegistries.bindComponents(this.provider);
            this.componentsBound = true;
        } catch (Throwable exception) {
            this.failed = true;
            WalksyLib.getLogger().err("Could not bind offline item components: " + exception);
        }
    }

}
