// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block m_60734_, String fluid) {
    public boolean m_60795_() {
        return m_60734_ == Blocks.f_50016_ || m_60734_ == Blocks.f_50627_ || m_60734_ == Blocks.f_50626_;
    }

    /**
     * Builds a new FluidState per call, where Minecraft returns one cached per state.
     */
    public FluidState m_60819_() { return new FluidState(fluid); }

    public float m_60800_(LevelAccessor level, BlockPos pos) { return m_60734_.hardness; }

    public SoundType m_60827_() { return m_60734_.sound; }
}
