/*
 * Tests the value types against global game state. That state is content registered once in static
 * fields, one client whose player, level and connection a test sets, and a swapped context class
 * loader that decides whether vanilla data can be found. Because registries and the client are
 * shared statics, a player, level or connection left behind would change other tests, so each test
 * nulls them again before it asserts. The offline-registry test watches the background warm-up by
 * recording which threads read resources through the context loader.
 */
package main.walksy.lib.api.config.value;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/**
 * The value types that need the game: the stand-in's global content is registered once, here, and
 * each test leaves the client as it found it. Vanilla data come from src/test/resources/data.
 */
class GameTest {

    /**
     * Built before any test, so every library call reaches this client.
     */
    private static final Minecraft CLIENT = new Minecraft();
    /**
     * Head-equippable, which is what lets slot 39 accept it and slot 36 refuse it.
     */
    private static final Item HELMET = Registry.register(BuiltInRegistries.ITEM, Identifier.parse("test:helmet"),
            new Item(Map.of(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.HEAD))));
    /**
     * Registered after HELMET, which matters for the order check in registryLists.
     */
    private static final Item STONE = Registry.register(BuiltInRegistries.ITEM, Identifier.parse("stone"), new Item(Map.of()));

    static {
        // Registered as a block too, so blocks() can label it and the item icon has a block sprite
        // to fall back on.
        Registry.register(BuiltInRegistries.BLOCK, Identifier.parse("stone"), new Block());
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.parse("soul_fire_flame"), new ParticleType());
        // Registered in the order zombie, bee, cow; registryEntriesRules expects a different
        // order.
        for (String name : new String[]{"zombie", "bee", "cow"}) {
            Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.parse("test:" + name), new EntityType());
        }
    }

    /**
     * Runs the task with a context class loader that finds no vanilla data.
     */
    private static void withoutVanillaData(Runnable task) {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // With no URLs and a null parent, this loader reaches only the bootstrap loader, so
        // nothing on the test classpath, including the data folder, can be found.
        thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
        try {
            task.run();
        } finally {
            // Restored in finally so that later tests still see the data after a failed assertion.
            thread.setContextClassLoader(previous);
        }
    }

    private static TextureAtlasSprite resolve(ListIcon icon, int candidate) {
        // Throws ClassCastException if the chosen candidate is not a Resolved ref. The sprite
        // supplier runs here and may give null.
        return ((ListIcon.Ref.Resolved) icon.candidates().get(candidate)).sprite().get();
    }

    @Test
    void slotRules() {
        // No warm-up ran, so provider() builds on the calling thread.
        assertNotNull(new OfflineRegistries().provider());
        assertFalse(ItemInventory.isValidSlot(41));
        // Slots 36 to 40 map to equipment: 36 is feet, 39 is head and 40 is the offhand. 35 is an
        // ordinary inventory slot.
        assertEquals(EquipmentSlot.FEET, ItemInventory.equipmentSlotFor(36));
        assertEquals(EquipmentSlot.OFFHAND, ItemInventory.equipmentSlotFor(40));
        assertNull(ItemInventory.equipmentSlotFor(35));
        assertTrue(ItemInventory.accepts(39, "test:helmet"));
        assertFalse(ItemInventory.accepts(36, "test:helmet"));
        // Stone has no equippable component, so the chest slot refuses it.
        assertFalse(ItemInventory.accepts(38, "minecraft:stone"));
        // An id that is not registered is refused by an armor slot.
        assertFalse(ItemInventory.accepts(37, "test:unknown"));
        // Air is accepted, so an armor slot can always be emptied.
        assertTrue(ItemInventory.accepts(37, "minecraft:air"));
        // The offhand accepts anything, even an id that is not registered.
        assertTrue(ItemInventory.accepts(40, "test:unknown"));
    }

    @Test
    void inventoryFromAndToTheGame() {
        // With no player, capture gives null.
        assertNull(ItemInventory.captureFromLocalPlayer());
        assertNull(ItemInventory.captureFrom(null));
        CLIENT.player = new Player();
        CLIENT.player.getInventory().getNonEquipmentItems().set(2, new ItemStack(STONE, 12));
        // A zero-count stack is expected to be skipped: the result has nothing at 35.
        CLIENT.player.getInventory().getNonEquipmentItems().set(35, new ItemStack(STONE, 0));
        CLIENT.player.setItemSlot(EquipmentSlot.FEET, new ItemStack(STONE, 1));
        CLIENT.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(HELMET, 1));
        CLIENT.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(STONE, 3));
        ItemInventory captured = ItemInventory.captureFromLocalPlayer();
        // Cleared before asserting, so a failure cannot leave a player for other tests.
        CLIENT.player = null;
        assertEquals(ItemInventory.of(2, new ItemSpec("minecraft:stone", 12), 36, new ItemSpec("minecraft:stone"),
                39, new ItemSpec("test:helmet"), 40, new ItemSpec("minecraft:stone", 3)), captured);
        // An id that is not registered can be stored, but toStacks turns it into an empty stack.
        captured.set(0, new ItemSpec("test:unknown"));
        ItemStack[] stacks = captured.toStacks();
        // assertSame: empty and unresolvable slots give the shared EMPTY constant.
        assertSame(ItemStack.EMPTY, stacks[0]);
        assertSame(ItemStack.EMPTY, stacks[1]);
        assertEquals(12, stacks[2].getCount());
    }

    @Test
    void registryLists() {
        ListEntries items = ListEntries.items();
        // Sorted, not in registration order: the helmet was registered before stone.
        assertEquals(List.of("minecraft:air", "minecraft:stone", "test:helmet"), items.values());
        // Item labels are translation keys built from the namespace and path.
        assertEquals("item.test.helmet", items.label("test:helmet"));
        assertFalse(items.allowsCustom());
        Identifier stone = Identifier.parse("block/stone");
        ListIcon icon = items.icon("minecraft:stone");
        // The candidates in order: the item sprite in the items atlas, then the block texture in
        // the blocks atlas, then a resolved ref whose sprite comes from the block model.
        assertEquals(List.of(ListIcon.sprite(TextureAtlas.LOCATION_ITEMS, Identifier.parse("item/stone")).candidates().get(0),
                new ListIcon.Ref.Sprite(TextureAtlas.LOCATION_BLOCKS, stone)), icon.candidates().subList(0, 2));
        assertEquals(new TextureAtlasSprite(TextureAtlas.LOCATION_BLOCKS, stone), resolve(icon, 2));
        assertNull(resolve(items.icon("minecraft:air"), 2));
        assertEquals("block.minecraft.stone", ListEntries.blocks().label("minecraft:stone"));
        // No block has this id, so the block candidate resolves to null.
        assertNull(resolve(ListEntries.blocks().icon("test:unknown"), 1));
        assertEquals(ListIcon.sprite(TextureAtlas.LOCATION_PARTICLES, Identifier.parse("particle/soul_fire_flame")),
                ListEntries.particles().icon("minecraft:soul_fire_flame"));
        // Particles have no translation key; the label is the path with underscores turned into
        // spaces and words capitalised.
        assertEquals("Soul Fire Flame", ListEntries.particles().label("minecraft:soul_fire_flame"));
        assertNull(ListEntries.sounds().icon("minecraft:block.stone.break"));
        assertEquals("entity.test.bee", ListEntries.entities().label("test:bee"));
    }

    @Test
    void registryEntriesRules() {
        // b and B differ only in case, which the order check below depends on.
        Map<String, String> labels = Map.of("test:zombie", "b", "test:bee", "B", "test:cow", "a");
        List<Identifier> built = new ArrayList<>();
        ListEntries entities = new ListEntries.RegistryEntries<>(BuiltInRegistries.ENTITY_TYPE,
                type -> labels.get(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString()),
                id -> {
                    // Records each id the icon factory is asked for, to prove caching.
                    built.add(id);
                    return ListIcon.texture(id);
                });
        // The order follows the labels compared without case. b and B tie, and zombie, registered
        // first, stays before bee.
        assertEquals(List.of("test:cow", "test:zombie", "test:bee"), entities.values());
        // Without a registered entry, the label falls back to the raw id.
        assertEquals("test:unknown", entities.label("test:unknown"));
        // A string that is not a valid id gives null without calling the factory.
        assertNull(entities.icon("Not An Id"));
        assertSame(entities.icon("test:cow"), entities.icon("test:cow"));
        // The factory ran once for cow across two icon calls and never for the invalid string.
        assertEquals(List.of(Identifier.parse("test:cow")), built);
        // Per this example, a slash becomes a space and leaves the next letter alone, while an
        // underscore becomes a space and capitalises it.
        assertEquals("Block stone Bricks", ListEntries.humanize(Identifier.parse("block/stone_bricks")));
        // A path of only underscores gives the full id back instead of a blank label.
        assertEquals("minecraft:___", ListEntries.humanize(Identifier.parse("___")));
    }

    @Test
    void onlinePlayers() {
        ListEntries players = ListEntries.onlinePlayers();
        assertEquals(List.of(), players.values());
        assertTrue(players.allowsCustom());
        CLIENT.connection = new ClientPacketListener(List.of(new PlayerInfo(new GameProfile("Alex")),
                new PlayerInfo(new GameProfile("Steve"))));
        // The same list sees players that joined after it was created.
        List<String> names = players.values();
        CLIENT.connection = null;
        assertEquals(List.of("Alex", "Steve"), names);
    }

    @Test
    void offlineRegistries() throws Exception {
        OfflineRegistries registries = new OfflineRegistries();
        // Copy-on-write because the warm-up thread adds to the list while the test thread reads
        // it.
        List<Thread> readers = new CopyOnWriteArrayList<>();
        CountDownLatch loadingTags = new CountDownLatch(1);
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // A thread inherits its creator's context loader, so this wrapper sees the warm-up's reads
        // as well as any by the test thread.
        thread.setContextClassLoader(new ClassLoader(previous) {
            @Override
            public Enumeration<URL> getResources(String name) throws IOException {
                readers.add(Thread.currentThread());
                // The warm-up's second read is its first for tags; provider() is called meanwhile.
                if (readers.size() == 2) {
                    loadingTags.countDown();
                    // Stalls tag loading for about 0.3 s so that provider() is called while the
                    // warm-up is still running.
                    LockSupport.parkNanos(300_000_000L);
                }
                return super.getResources(name);
            }
        });
        try {
            registries.warm();
            // Waits until tag loading has started before calling provider().
            loadingTags.await();
            assertNotNull(registries.provider());
        } finally {
            thread.setContextClassLoader(previous);
        }
        // The test thread never read resources, so provider() did not load on its own while the
        // warm-up ran.
        assertFalse(readers.contains(thread));
        // These members come from the damage tag under src/test/resources/data.
        assertEquals(Set.of(Identifier.parse("sharpness"), Identifier.parse("smite")),
                registries.enchantmentsInTag(new TagKey<>(Registries.ENCHANTMENT, Identifier.parse("damage"))));
        assertEquals(Set.of(), registries.enchantmentsInTag(new TagKey<>(Registries.ENCHANTMENT, Identifier.parse("unknown"))));
        // A null tag gives an empty set instead of throwing.
        assertEquals(Set.of(), registries.enchantmentsInTag(null));
        // The warm-up also bound the built-in item tags, which putting the helmet into
        // test:head_armor shows.
        assertEquals(HELMET, BuiltInRegistries.ITEM.getTagOrEmpty(new TagKey<>(BuiltInRegistries.ITEM.key(),
                Identifier.parse("test:head_armor"))).get(0).value());
    }

    @Test
    void offlineRegistriesFailWithoutVanillaData() {
        OfflineRegistries registries = new OfflineRegistries();
        PrintStream err = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // Autoflush, so the logged error is in the buffer before the check.
        System.setErr(new PrintStream(logged, true));
        try {
            // With no data found, building fails, provider() gives null and the error goes to the
            // standard error stream.
            withoutVanillaData(() -> assertNull(registries.provider()));
        } finally {
            System.setErr(err);
        }
        // The supplier prints the captured output if the message is missing.
        assertTrue(logged.toString().contains("Could not build offline registries"), logged::toString);

        OfflineRegistries skipped = new OfflineRegistries();
        CLIENT.level = new ClientLevel();
        // A warm-up started here would find no data and fail, so provider() would then give null.
        withoutVanillaData(skipped::warm);
        // The level is cleared before provider() is called, so provider() builds on this thread
        // with the data visible again.
        CLIENT.level = null;
        // A failed warm-up would have led to null here, so a non-null result shows that the
        // warm-up did not run.
        assertNotNull(skipped.provider());
    }
}
