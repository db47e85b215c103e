// Stand-in for the game's interface.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
