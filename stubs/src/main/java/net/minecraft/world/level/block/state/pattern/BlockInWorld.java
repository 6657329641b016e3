// Stand-in for Minecraft's BlockInWorld.
package net.minecraft.world.level.block.state.pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public record BlockInWorld(ServerLevel level, BlockPos pos, boolean loadChunks) {
    /**
     * Reads the state on every call and ignores loadChunks; Minecraft's caches the first read and
     * gives null for an unloaded chunk unless loadChunks is set.
     */
    public BlockState m_61168_() { return level.m_8055_(pos); }
}
