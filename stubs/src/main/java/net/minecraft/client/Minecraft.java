// Stand-in for the game's class: the client that was created last, with its player, level and connection.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static Minecraft instance;

    public Player player;
    public ClientLevel level;
    public ClientPacketListener connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return this.connection;
    }

    public ModelManager getModelManager() {
        return new ModelManager();
    }
}
