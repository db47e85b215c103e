// Stand-in for the game's record.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
