// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;

public class RegistryAccess {
    /**
     * Ignores the key: always the block registry.
     */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(String key) { return (Registry<E>) BuiltInRegistries.f_256975_; }
}
