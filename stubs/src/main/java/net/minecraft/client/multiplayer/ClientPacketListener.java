// Stand-in for the game's class.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.List;

public class ClientPacketListener {

    private final List<PlayerInfo> players;

    /**
     * The game's constructor takes no player list; it fills players from server packets.
     */
    public ClientPacketListener(List<PlayerInfo> players) {
        this.players = players;
    }

    public Collection<PlayerInfo> getOnlinePlayers() {
        return this.players;
    }
}
