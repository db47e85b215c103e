// Stand-in for the game's class: the vanilla server data are the data/ folders on the context class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class MultiPackResourceManager implements CloseableResourceManager {

    /**
     * Keys drop the folder and the .json ending, while the game keeps the whole file path in each
     * key.
     */
    @Override
    public Map<Identifier, Path> listResources(String path) {
        Map<Identifier, Path> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.sorted().toList()) {
                        Path relative = data.relativize(file);
                        String name = relative.getNameCount() > 2 ? relative.subpath(1, relative.getNameCount()).toString() : "";
                        if (name.startsWith(path + "/") && name.endsWith(".json")) {
                            String namespace = relative.getName(0).toString();
                            found.put(new Identifier(namespace, name.substring(path.length() + 1, name.length() - 5)), file);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Could not read the vanilla data", exception);
        }
        return found;
    }

    /**
     * Nothing is released here, while the game's version closes its packs.
     */
    @Override
    public void close() {
    }
}
