// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class Block {
    public final float hardness;
    public final SoundType sound;
    public int xp;
    private final List<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this, Fluids.f_76191_);

    public Block(float hardness, SoundType sound, List<TagKey<Block>> tags) {
        this.hardness = hardness;
        this.sound = sound;
        this.tags = tags;
    }

    public Holder<Block> m_204297_() { return tags::contains; }

    public BlockState m_49966_() { return defaultState; }

    /**
     * Empty; the game's version spawns the break particles.
     */
    public void m_5707_(LevelAccessor level, BlockPos pos, BlockState state, Player player) {}

    public void m_49805_(ServerLevel level, BlockPos pos, int amount) { level.xp += amount; }

    /**
     * hashCode here, not the game's numeric state id.
     */
    public static int m_49956_(BlockState state) { return state.hashCode(); }
}
