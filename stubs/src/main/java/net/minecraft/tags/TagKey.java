// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation id) {
    /**
     * Builds a fresh key each call, unlike Minecraft, which interns keys.
     */
    public static <T> TagKey<T> m_203882_(String registry, ResourceLocation id) { return new TagKey<>(registry, id); }
}
