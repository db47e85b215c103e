/*
 * Registers a few items, a block, a sound, a particle and an entity, gives a new client a player
 * carrying dirt and an iron helmet, and then prints what each config value type makes of that
 * state. The registrations and the player come first because the list, inventory and slot calls
 * read the global registries and the client. The connection is set only for the second
 * online-player call and is cleared again before the offline registries are built.
 */
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import main.walksy.lib.api.config.value.CroppedTexture;
import main.walksy.lib.api.config.value.ItemInventory;
import main.walksy.lib.api.config.value.ListEntries;
import main.walksy.lib.api.config.value.ListIcon;
import main.walksy.lib.api.config.value.OfflineRegistries;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;

/**
 * Plays the game's part on the stand-in in stubs/, with the vanilla data in example/data, then
 * uses each value type once, as a mod's config screen would.
 */
public class Example {

    public static void main(String[] args) {
        // The equippable head component is why accepts(39, ...) is true and accepts(36, ...) is
        // false at the end. An id without a namespace parses into minecraft.
        Item helmet = Registry.register(BuiltInRegistries.ITEM, Identifier.parse("iron_helmet"),
                new Item(Map.of(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.HEAD))));
        // With no components, dirt is not equippable.
        Item dirt = Registry.register(BuiltInRegistries.ITEM, Identifier.parse("dirt"), new Item(Map.of()));
        Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("dirt"), new Block());
        Registry.register(BuiltInRegistries.SOUND_EVENT, Identifier.parse("ambient.cave"), new SoundEvent());
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.parse("soul_fire_flame"), new ParticleType());
        Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.parse("creeper"), new EntityType());
        // Creating the client makes it the instance that the library calls below reach.
        Minecraft client = new Minecraft();
        client.player = new Player();
        client.player.getInventory().getNonEquipmentItems().set(0, new ItemStack(dirt, 32));
        client.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(helmet, 1));
        // The head and offhand stacks are captured into slots 39 and 40.
        client.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(dirt, 1));

        // 1920x1080 is wider than 1:1, so the sides are trimmed. In ValueTypesTest, 200x100 keeps
        // u from 0.25 to 0.75 and the full v range.
        System.out.println("1920x1080 cropped to 1:1: " + CroppedTexture.centered(Identifier.parse("banner"), 1920, 1080, 1f));
        // The last list labels by upper-casing and has no icon function, so fast and fancy print
        // FAST, FANCY and a null icon.
        for (ListEntries entries : List.of(ListEntries.items(), ListEntries.blocks(), ListEntries.sounds(),
                ListEntries.particles(), ListEntries.entities(), ListEntries.of(List.of("fast", "fancy"), String::toUpperCase, null))) {
            for (String value : entries.values()) {
                ListIcon icon = entries.icon(value);
                // A resolved ref prints the sprite its supplier gives, which can be null.
                System.out.println(value + " '" + entries.label(value) + "' icon: " + (icon == null ? null : icon.candidates()
                        .stream().map(ref -> ref instanceof ListIcon.Ref.Resolved resolved ? resolved.sprite().get() : ref).toList()));
            }
        }
        // values() reads the connection on each call: empty now, then Alex and Steve once the
        // connection is set.
        System.out.println("Players offline: " + ListEntries.onlinePlayers().values());
        client.connection = new ClientPacketListener(List.of(new PlayerInfo(new GameProfile("Alex")), new PlayerInfo(new GameProfile("Steve"))));
        System.out.println("Players online: " + ListEntries.onlinePlayers().values());

        client.connection = null;
        OfflineRegistries registries = new OfflineRegistries();
        // The level is null, so the warm-up starts in the background.
        registries.warm();
        System.out.println("Offline registries built: " + (registries.provider() != null) + ", #damage: "
                + registries.enchantmentsInTag(new TagKey<>(Registries.ENCHANTMENT, Identifier.parse("damage"))));
        ItemInventory inventory = ItemInventory.captureFromLocalPlayer();
        System.out.println("Captured: " + inventory.contents());
        // 32 dirt goes from slot 0 to 1. drop(1, 4) then carries it to 4 while the empty slots 2
        // to 4 shift toward 1, so slots 0 to 3 end up empty.
        inventory.swap(0, 1);
        inventory.drop(1, 4);
        // List.of rejects null, so this relies on empty slots coming back as ItemStack.EMPTY.
        System.out.println("Slots 0-4 after swap(0, 1), drop(1, 4): " + List.of(inventory.toStacks()).subList(0, 5));
        System.out.println("Helmet fits head: " + ItemInventory.accepts(39, "iron_helmet") + ", feet: " + ItemInventory.accepts(36, "iron_helmet"));
    }
}
