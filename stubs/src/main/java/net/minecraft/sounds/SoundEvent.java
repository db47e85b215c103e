// Stand-in for the game's record.
package net.minecraft.sounds;

public final class SoundEvent {
}
