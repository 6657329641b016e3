// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public record MinecraftServer(BlockPos spawn, int spawnProtection) {
    /**
     * Operators are not exempt here, unlike on the dedicated server.
     */
    public boolean m_7762_(ServerLevel level, BlockPos pos, Player player) {
        int dx = Math.abs(pos.m_123341_() - spawn.m_123341_());
        int dz = Math.abs(pos.m_123343_() - spawn.m_123343_());
        return spawnProtection > 0 && Math.max(dx, dz) <= spawnProtection;
    }
}
