/*
 * Holds a fixed 41-slot snapshot of a player inventory as ItemSpec entries, where null means
 * empty. Slots 0-8 are the hotbar, 9-35 storage, 36-39 armour from feet to head, and 40 the
 * offhand. Inventories can be captured from a live player, built from slot/spec pairs, or
 * deep-copied. They can then be converted back into ItemStacks. Any index outside 0..40 is ignored
 * by set, clear, swap and drop and reads as null in get.
 */
package main.walksy.lib.api.config.value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.Equippable;

public final class ItemInventory implements CopyableValue<ItemInventory> {

    public static final int HOTBAR_START = 0;
    public static final int HOTBAR_SIZE = 9;

    public static final int STORAGE_START = 9;
    public static final int STORAGE_ROWS = 3;
    public static final int STORAGE_SIZE = STORAGE_ROWS * 9;

    public static final int ARMOR_START = 36;
    public static final int ARMOR_SIZE = 4;
    public static final int OFFHAND = 40;

    public static final int SIZE = 41;

    /**
     * Armour slot indices ordered head first, the reverse of their numeric order.
     */
    public static final int[] ARMOR_ORDER = {39, 38, 37, 36};

    /**
     * Indexed by slot - ARMOR_START, so slot 36 maps to FEET and 39 to HEAD.
     */
    private static final EquipmentSlot[] EQUIPMENT = {
            EquipmentSlot.FEET, EquipmentSlot.LEGS,
            EquipmentSlot.CHEST, EquipmentSlot.HEAD
    };

    private final ItemSpec[] slots = new ItemSpec[SIZE];

    public ItemInventory() {
    }

    /**
     * Copies each non-null entry with ItemSpec.copy so the new inventory shares no specs with the
     * source; entries past SIZE in source are ignored.
     */
    private ItemInventory(ItemSpec[] source) {
        for (int index = 0; index < SIZE && index < source.length; index++) {
            this.slots[index] = source[index] == null ? null : source[index].copy();
        }
    }

    @Override
    public ItemInventory copy() {
        return new ItemInventory(this.slots);
    }

    public static boolean isValidSlot(int slot) {
        return slot >= 0 && slot < SIZE;
    }

    public ItemSpec get(int slot) {
        return isValidSlot(slot) ? this.slots[slot] : null;
    }

    public void set(int slot, ItemSpec spec) {
        if (isValidSlot(slot)) this.slots[slot] = spec;
    }

    public void clear(int slot) {
        set(slot, null);
    }

    public void clearAll() {
        Arrays.fill(this.slots, null);
    }

    public void swap(int a, int b) {
        if (!isValidSlot(a) || !isValidSlot(b) || a == b) return;
        ItemSpec tmp = this.slots[b];
        this.slots[b] = this.slots[a];
        this.slots[a] = tmp;
    }

    public void drop(int from, int to) {
        if (!isValidSlot(from) || !isValidSlot(to)) return;
        // Arrays.asList gives a list view backed by slots, so any reordering ItemSpec.drop
        // performs writes straight into this inventory.
        ItemSpec.drop(Arrays.asList(this.slots), from, to);
    }

    public int filledCount() {
        int count = 0;
        for (ItemSpec slot : this.slots) if (slot != null) count++;
        return count;
    }

    public boolean isEmpty() {
        return filledCount() == 0;
    }

    public List<ItemSpec> contents() {
        List<ItemSpec> out = new ArrayList<>();
        for (ItemSpec slot : this.slots) if (slot != null) out.add(slot);
        return out;
    }

    public static EquipmentSlot equipmentSlotFor(int slot) {
        if (slot == OFFHAND) return EquipmentSlot.OFFHAND;
        if (slot >= ARMOR_START && slot < ARMOR_START + ARMOR_SIZE) return EQUIPMENT[slot - ARMOR_START];
        return null;
    }

    /**
     * Only armour slots restrict content; other slots and the offhand accept any id. An id that
     * does not resolve is rejected, an id that resolves to an empty stack is accepted, and
     * anything else must carry an Equippable component whose slot matches the armour slot.
     */
    public static boolean accepts(int slot, String itemId) {
        EquipmentSlot wanted = equipmentSlotFor(slot);
        if (wanted == null || wanted == EquipmentSlot.OFFHAND) return true;
        ItemSpec spec = new ItemSpec(itemId);
        if (!spec.isResolvable()) return false;
        ItemStack stack = spec.toItemStack();
        if (stack.isEmpty()) return true;
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null && equippable.slot() == wanted;
    }

    public ItemStack stackAt(int slot) {
        ItemSpec spec = get(slot);
        // Empty slots map to ItemStack.EMPTY, so toStacks never yields null entries.
        return spec == null ? ItemStack.EMPTY : spec.toItemStack();
    }

    public ItemStack[] toStacks() {
        ItemStack[] out = new ItemStack[SIZE];
        for (int i = 0; i < SIZE; i++) out[i] = stackAt(i);
        return out;
    }

    /**
     * Copies at most the first 36 non-equipment items into hotbar and storage. Armour is then read
     * per equipment slot through EQUIPMENT, and the offhand is read last. A null player gives null
     * rather than an empty inventory.
     */
    public static ItemInventory captureFrom(Player player) {
        if (player == null) return null;
        ItemInventory inventory = new ItemInventory();
        var items = player.getInventory().getNonEquipmentItems();
        for (int i = 0; i < items.size() && i < STORAGE_START + STORAGE_SIZE; i++) {
            inventory.set(i, ItemSpec.from(items.get(i)));
        }
        for (int i = 0; i < ARMOR_SIZE; i++) {
            inventory.set(ARMOR_START + i, ItemSpec.from(player.getItemBySlot(EQUIPMENT[i])));
        }
        inventory.set(OFFHAND, ItemSpec.from(player.getItemBySlot(EquipmentSlot.OFFHAND)));
        return inventory;
    }

    public static ItemInventory captureFromLocalPlayer() {
        Minecraft client = Minecraft.getInstance();
        return client == null ? null : captureFrom(client.player);
    }

    /**
     * Arguments are read as slot, spec pairs; a trailing unpaired element is skipped, and an
     * element of the wrong type fails with a ClassCastException.
     */
    public static ItemInventory of(Object... slotThenSpec) {
        ItemInventory built = new ItemInventory();
        for (int i = 0; i + 1 < slotThenSpec.length; i += 2) {
            built.set((Integer) slotThenSpec[i], (ItemSpec) slotThenSpec[i + 1]);
        }
        return built;
    }

    @Override
    public boolean equals(Object other) {
        // Slot-by-slot comparison using ItemSpec equality, so position matters as well as content.
        return this == other || (other instanceof ItemInventory inventory
                && Arrays.equals(this.slots, inventory.slots));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.slots);
    }

    @Override
    public String toString() {
        return "ItemInventory[" + filledCount() + " filled]";
    }
}
