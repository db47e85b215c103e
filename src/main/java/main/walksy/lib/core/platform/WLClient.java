package main.walksy.lib.core.platform;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class WLClient {

    /**
     * The names of the players on the current connection, empty when not connected.
     */
    public static List<String> onlinePlayerNames() {
        Minecraft client = Minecraft.getInstance();
        ClientPacketListener connection = client == null ? null : client.getConnection();
        if (connection == null) return List.of();
        return connection.getOnlinePlayers().stream().map(info -> info.getProfile().name()).toList();
    }
}
