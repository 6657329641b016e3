// Stand-in for Minecraft's ServerChunkCache.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;

public interface ServerChunkCache {
    ChunkAccess m_7587_(int chunkX, int chunkZ, ChunkStatus status, boolean load);
}
