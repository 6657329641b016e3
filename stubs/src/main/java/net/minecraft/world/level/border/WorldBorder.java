// Stand-in for Minecraft's WorldBorder: a square of the given radius around x = z = 0.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public record WorldBorder(int radius) {
    public boolean m_61937_(BlockPos pos) {
        return Math.abs(pos.m_123341_()) < radius && Math.abs(pos.m_123343_()) < radius;
    }
}
