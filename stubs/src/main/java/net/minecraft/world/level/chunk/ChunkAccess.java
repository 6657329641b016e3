// Stand-in for Minecraft's ChunkAccess.
package net.minecraft.world.level.chunk;

public record ChunkAccess(int x, int z) {}
