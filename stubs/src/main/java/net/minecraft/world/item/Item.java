// Stand-in for the game's class: default components are readable once bound.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public class Item {

    private final Map<DataComponentType<?>, Object> declared;
    private Map<DataComponentType<?>, Object> components;

    public Item(Map<DataComponentType<?>, Object> components) {
        this.declared = Map.copyOf(components);
    }

    public String getDescriptionId() {
        return BuiltInRegistries.ITEM.getKey(this).toLanguageKey("item");
    }

    public void bindComponents(HolderLookup.Provider registries) {
        this.components = this.declared;
    }

    public Map<DataComponentType<?>, Object> components() {
        if (this.components == null) throw new IllegalStateException("Components not bound yet");
        return this.components;
    }
}
