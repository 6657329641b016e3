// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

public record FluidState(String m_76152_) {}
