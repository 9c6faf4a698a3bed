// Stand-in for Minecraft's ID.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    /**
     * Joins without any check, unlike Minecraft, which throws on invalid characters.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace + ":" + path);
    }
}
