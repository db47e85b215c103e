// Stand-in for the game's interface: no translations are loaded, so a key reads as itself.
package net.minecraft.network.chat;

public interface Component {

    String getString();

    static Component translatable(String key) {
        return () -> key;
    }
}
