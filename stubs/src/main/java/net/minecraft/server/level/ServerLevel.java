// Stand-in for Minecraft's ServerLevel: keeps blocks, counts what breaking them does.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ServerLevel implements LevelAccessor {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Set<ChunkAccess> unloadedChunks = new HashSet<>();
    public int broken, drops, xp, sounds, particles;
    public WorldBorder border = new WorldBorder(29_999_984);
    public MinecraftServer server = new MinecraftServer(new BlockPos(0, 64, 0), 0);

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public long count(Block block) {
        return blocks.values().stream().filter(state -> state.m_60734_() == block).count();
    }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Only counts; the game's version also plays the break effect and spawns the drops.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Player breaker) {
        if (m_8055_(pos).m_60795_()) return false;
        blocks.remove(pos);
        broken++;
        if (drop) drops++;
        return true;
    }

    /**
     * Does nothing here; the game sends this event to nearby players.
     */
    public void m_46796_(int type, BlockPos pos, int data) {}

    public void m_5594_(Player except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        sounds++;
    }

    /**
     * Returns count; the game returns how many players received the particles.
     */
    public int m_8767_(BlockParticleOption particle, double x, double y, double z,
                       int count, double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }

    public boolean m_7232_(int chunkX, int chunkZ) { return !unloadedChunks.contains(new ChunkAccess(chunkX, chunkZ)); }

    public ServerChunkCache m_7726_() {
        return (chunkX, chunkZ, status, load) -> m_7232_(chunkX, chunkZ) ? new ChunkAccess(chunkX, chunkZ) : null;
    }

    public WorldBorder m_6857_() { return border; }

    public MinecraftServer m_7654_() { return server; }

    public RegistryAccess m_9598_() { return new RegistryAccess(); }
}
