package main.walksy.lib.api.config.value;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * One configured item: an item id and a count.
 */
public record ItemSpec(String itemId, int count) implements CopyableValue<ItemSpec> {

    public ItemSpec(String itemId) {
        this(itemId, 1);
    }

    @Override
    public ItemSpec copy() {
        return new ItemSpec(this.itemId, this.count);
    }

    public boolean isResolvable() {
        Identifier id = Identifier.tryParse(this.itemId);
        return id != null && BuiltInRegistries.ITEM.containsKey(id);
    }

    public ItemStack toItemStack() {
        if (!isResolvable()) return ItemStack.EMPTY;
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(this.itemId)), this.count);
    }

    /**
     * Returns null for an empty stack, so an empty slot stays empty.
     */
    public static ItemSpec from(ItemStack stack) {
        if (stack.isEmpty()) return null;
        return new ItemSpec(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), stack.getCount());
    }

    /**
     * Moves the spec at from to to; the ones between shift one place toward from. Uses set alone,
     * so a fixed-size list works.
     */
    public static void drop(List<ItemSpec> list, int from, int to) {
        ItemSpec moved = list.get(from);
        int step = from < to ? 1 : -1;
        for (int index = from; index != to; index += step) list.set(index, list.get(index + step));
        list.set(to, moved);
    }
}
