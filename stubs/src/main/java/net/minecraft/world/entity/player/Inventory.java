// Stand-in for the game's class: 36 hotbar and storage stacks.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {

    private final List<ItemStack> items = Arrays.asList(new ItemStack[36]);

    public Inventory() {
        this.items.replaceAll(stack -> ItemStack.EMPTY);
    }

    public List<ItemStack> getNonEquipmentItems() {
        return this.items;
    }
}
