// Stand-in for the game's interface: listResources gives data/<namespace>/<path>/<name>.json keyed by namespace:name.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.Identifier;

public interface ResourceManager {

    Map<Identifier, Path> listResources(String path);
}
