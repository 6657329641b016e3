// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

/**
 * The constructor checks nothing; the game's throws on invalid characters.
 */
public record ResourceLocation(String namespace, String path) {
    /** Null for an invalid id; "minecraft" is the default namespace. */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        boolean valid = namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9/._-]+");
        return valid ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
