/*
 * Checks the value types that need no registered game content: crop clamping and centring, icon
 * candidate merging, slot editing and equality of inventories, list reordering, and fixed lists.
 * The shared constants are records, so tests can reuse them freely.
 */
package main.walksy.lib.api.config.value;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/**
 * The value types that need nothing from the game.
 */
class ValueTypesTest {

    private static final Identifier TEXTURE = Identifier.parse("test:banner");
    private static final ItemSpec HELMET = new ItemSpec("test:helmet");
    private static final ItemSpec STONE = new ItemSpec("minecraft:stone", 64);

    @Test
    void croppedTextures() {
        assertTrue(CroppedTexture.NONE.isEmpty());
        CroppedTexture reversed = CroppedTexture.of(TEXTURE).withCrop(0.5f, -1f, 0.2f, 2f);
        // Out-of-range values clamp to 0 and 1. A u1 below u0 is raised to u0 + 0.001, so a crop
        // always keeps some width.
        assertEquals(new CroppedTexture(TEXTURE, 0.5f, 0f, 0.501f, 1f), reversed);
        // At the right edge, u0 is pulled back to 0.999 instead.
        assertEquals(0.999f, new CroppedTexture(TEXTURE, 1f, 0f, 1f, 1f).u0());
        // Keeping 100 of 200 pixels wide at 1:1 leaves 0.25 off each side.
        assertEquals(new CroppedTexture(TEXTURE, 0.25f, 0f, 0.75f, 1f), CroppedTexture.centered(TEXTURE, 200, 100, 1f));
        assertEquals(new CroppedTexture(TEXTURE, 0f, 0.25f, 1f, 0.75f), CroppedTexture.centered(TEXTURE, 100, 200, 1f));
        // A zero height gives the uncropped texture instead of dividing by zero.
        assertEquals(CroppedTexture.of(TEXTURE), CroppedTexture.centered(TEXTURE, 100, 0, 1f));
    }

    @Test
    void iconCandidates() {
        ListIcon sprite = ListIcon.sprite(TextureAtlas.LOCATION_BLOCKS, TEXTURE);
        ListIcon merged = sprite.or(ListIcon.texture(TEXTURE));
        assertEquals(List.of(sprite.candidates().get(0), new ListIcon.Ref.Texture(TEXTURE)), merged.candidates());
        // or builds a new candidate list and leaves sprite's own list untouched.
        assertEquals(1, sprite.candidates().size());
        assertThrows(UnsupportedOperationException.class, () -> merged.candidates().clear());
    }

    @Test
    void inventoryEditing() {
        ItemInventory inventory = ItemInventory.of(0, HELMET, 5, STONE, 40, HELMET);
        // Copied before any edit, so the asserts further down show the copy stays unchanged.
        ItemInventory copy = inventory.copy();
        assertNull(inventory.get(41));
        // A negative slot is ignored: the contents afterwards hold no stone.
        inventory.set(-1, STONE);
        inventory.swap(0, 5);
        // After the swap, slot 0 has STONE and slot 5 has HELMET. The drop carries STONE to 3
        // while the empty slots 1 to 3 shift toward 0.
        inventory.drop(0, 3);
        assertEquals(Arrays.asList(null, null, null, STONE, null, HELMET), IntStream.range(0, 6).mapToObj(inventory::get).toList());
        inventory.clear(3);
        // contents lists the filled slots in slot order: 5, then 40.
        assertEquals(List.of(HELMET, HELMET), inventory.contents());
        ItemInventory same = ItemInventory.of(0, HELMET, 5, STONE, 40, HELMET);
        assertEquals(same, copy);
        assertEquals(same.hashCode(), copy.hashCode());
        // The same items in a different slot make the inventories unequal.
        assertNotEquals(ItemInventory.of(1, HELMET, 5, STONE, 40, HELMET), copy);
        copy.clearAll();
        assertTrue(copy.isEmpty());
        assertEquals(2, inventory.filledCount());
    }

    @Test
    void dropShiftsAcrossEmptySlotsBothWays() {
        List<ItemSpec> slots = Arrays.asList(HELMET, null, STONE, null);
        // [H, -, S, -] becomes [-, S, -, H]: each slot takes its right neighbour, then H lands at
        // 3. Arrays.asList is fixed-size, which works because drop only uses set.
        ItemSpec.drop(slots, 0, 3);
        assertEquals(Arrays.asList(null, STONE, null, HELMET), slots);
        // Stepping down from 3 to 1 gives [-, H, S, -].
        ItemSpec.drop(slots, 3, 1);
        assertEquals(Arrays.asList(null, HELMET, STONE, null), slots);
    }

    @Test
    void fixedLists() {
        List<String> values = new ArrayList<>(List.of("low", "high"));
        ListEntries plain = ListEntries.of(values);
        ListEntries labelled = ListEntries.of(values, String::toUpperCase, value -> ListIcon.texture(TEXTURE));
        // Added after the lists were built; the lists keep their own copy.
        values.add("extra");
        assertEquals(List.of("low", "high"), labelled.values());
        // A list built without an icon function gives no icons.
        assertNull(plain.icon("low"));
        assertEquals("HIGH", labelled.label("high"));
        assertEquals(ListIcon.texture(TEXTURE), labelled.icon("high"));
        assertNull(ListEntries.of(values, String::toUpperCase, null).icon("low"));
    }
}
