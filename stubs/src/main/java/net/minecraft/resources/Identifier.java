// Stand-in for the game's class.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier tryParse(String id) {
        int colon = id.indexOf(':');
        // A leading colon leaves an empty namespace, which gives null here, while the game reads
        // ":stone" as minecraft:stone.
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
    }

    public static Identifier parse(String id) {
        Identifier parsed = tryParse(id);
        if (parsed == null) throw new IllegalArgumentException("Invalid id: " + id);
        return parsed;
    }

    public Identifier withPrefix(String prefix) {
        return new Identifier(this.namespace, prefix + this.path);
    }

    public String getPath() {
        return this.path;
    }

    public String toLanguageKey(String type) {
        return type + "." + this.namespace + "." + this.path;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
