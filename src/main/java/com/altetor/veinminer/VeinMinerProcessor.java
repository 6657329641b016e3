/*
 * Chain-mines the blocks around a just-broken origin when that origin is a configured log or ore.
 * process classifies the origin, picks the block cap from the enchantment level, then walks
 * breadth-first through all 26 neighbors of each accepted block. Each candidate is filtered by
 * vein type, breakability, loaded chunks, adventure rules and a posted break event. The accepted
 * positions, not including the origin, go to mineBlocks, which re-reads each state, posts a second
 * break event, destroys the block and spends durability until the list ends or the tool breaks.
 * Both posted events reach VeinMinerEventHandler, whose per-player session lock keeps them from
 * starting nested sessions.
 */
package com.altetor.veinminer;

import com.altetor.config.VeinMinerConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;

public final class VeinMinerProcessor {

    /**
     * Upper bound applied on top of whatever per-level maximum the caller passes, matching the
     * 1..512 range VeinMinerConfig enforces; maxBlocks counts the origin, so at most 511 extra
     * blocks are mined.
     */
    private static final int ABSOLUTE_HARD_CAP = 512;

    private VeinMinerProcessor() {}

    /**
     * Entry point. Performs chain-mining from the original broken block.
     *
     * @param player The real ServerPlayer that initiated the block break.
     * @param origin The BlockPos that was just broken.
     * @param originState BlockState of the origin before it broke.
     * @param tool The ItemStack in the main hand (must still be valid/non-empty).
     * @param enchantLevel Level of VEIN_MINER on {@code tool}.
     */
    public static void process(
            ServerLevel level,
            ServerPlayer player,
            BlockPos origin,
            BlockState originState,
            ItemStack tool,
            int enchantLevel,
            int maxLevel1,
            int maxLevel2,
            int maxLevel3) {

        // FakePlayer breaks are ignored, so only real players start a chain.
        if (player instanceof FakePlayer) return;

        Block targetBlock = originState.m_60734_();
        boolean isLog = BlockMatcher.isLog(targetBlock);
        boolean isOre = BlockMatcher.isOre(targetBlock);

        // A block can match both lists; it is rejected if either of its matching categories is
        // disabled.
        if (isLog && !VeinMinerConfig.ENABLE_LOGS.get()) return;
        if (isOre && !VeinMinerConfig.ENABLE_ORES.get()) return;
        if (!isLog && !isOre) return;

        // Levels 1 and 2 map to their own caps and every other value falls to the level-3 cap, so
        // a level-5 tool uses maxLevel3.
        int configuredMax = switch (enchantLevel) {
            case 1 -> maxLevel1;
            case 2 -> maxLevel2;
            default -> maxLevel3;
        };
        int maxBlocks = Math.min(configuredMax, ABSOLUTE_HARD_CAP);

        // Spectators never chain; adventure-mode players must be allowed by the tool to break the
        // origin before any neighbor is scanned.
        GameType gameMode = player.f_8941_.m_9290_();
        if (gameMode == GameType.SPECTATOR) return;
        if (gameMode == GameType.ADVENTURE
            && !canBreakInAdventure(level, tool, origin)) return;

        // visited holds every position already examined, accepted or not; queue is the
        // breadth-first frontier; toMine keeps accepted positions in discovery order, which is
        // also the mining order.
        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        List<BlockPos> toMine = new ArrayList<>();

        visited.add(origin);
        queue.add(origin);
        // foundCount starts at 1 to count the origin, which the original event breaks, so with
        // maxBlocks 16 at most 15 positions reach toMine.
        int foundCount = 1;

        while (!queue.isEmpty() && foundCount < maxBlocks) {
            BlockPos current = queue.poll();

            for (BlockPos neighbor : get26Neighbors(current)) {
                if (visited.contains(neighbor)) continue;
                // Marked visited before any check, so a rejected position is not tested again when
                // it is reached from another neighbor.
                visited.add(neighbor);

                // The chunk is checked before the state is read, so the scan never reads into a
                // chunk that is not already present.
                if (!isChunkSafeToAccess(level, neighbor)) continue;

                BlockState neighborState = level.m_8055_(neighbor);
                Block neighborBlock = neighborState.m_60734_();

                if (!isSameVeinType(neighborBlock, isLog, isOre)) continue;
                if (!isSafeToBreak(neighborState)) continue;
                if (gameMode == GameType.ADVENTURE
                    && !canBreakInAdventure(level, tool, neighbor)) continue;
                // canPlayerBreakAt comes last, so its posted break event fires only for positions
                // that passed every cheaper filter.
                if (!canPlayerBreakAt(level, player, neighbor)) continue;

                toMine.add(neighbor);
                queue.add(neighbor);

                // Reaching the cap stops this neighbor loop, and the while condition then ends the
                // scan, leaving the rest of the queue unexamined.
                if (++foundCount >= maxBlocks) break;
            }
        }

        // Empty when nothing around the origin qualified; the origin itself was already handled by
        // the original break.
        if (toMine.isEmpty()) return;

        mineBlocks(level, player, tool, toMine);
    }

    // =========================================================================
    //  MINING
    // =========================================================================

    private static void mineBlocks(
            ServerLevel level,
            ServerPlayer player,
            ItemStack tool,
            List<BlockPos> positions) {

        // Config flags are read once per session, not once per block.
        boolean useDurability = VeinMinerConfig.USE_DURABILITY.get();
        boolean particles = VeinMinerConfig.ENABLE_PARTICLES.get();
        boolean sounds = VeinMinerConfig.ENABLE_SOUNDS.get();

        for (BlockPos pos : positions) {
            // Stops once the tool stack is empty, such as after it broke in an earlier iteration.
            if (tool.m_41619_()) break;

            // The state is re-read because earlier breaks or event listeners may have changed the
            // world since the scan.
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_() || !isSafeToBreak(state)) continue;

            // Fresh event per block — gives other protection mods a chance to
            // cancel.
            BlockEvent.BreakEvent secondaryCheck =
                new BlockEvent.BreakEvent(level, pos, state, player);
            // This is the second break event for the position, after the one in canPlayerBreakAt;
            // its experience value is reused below when experience is dropped.
            MinecraftForge.EVENT_BUS.post(secondaryCheck);
            if (secondaryCheck.isCanceled()) continue;

            float hardness = state.m_60800_(level, pos);
            if (hardness < 0) continue; // bedrock / unbreakable

            // The block's own hook runs with the player before removal; m_46953_ then removes the
            // block with the true flag and the player, and positions it fails to remove get no
            // effects and cost no durability.
            state.m_60734_().m_5707_(level, pos, state, player);

            boolean destroyed = level.m_46953_(pos, true, player);
            if (!destroyed) continue;

            // The experience amount comes from the event posted above, so listeners that changed
            // it on that event decide what drops.
            state.m_60734_().m_49805_(level, pos, secondaryCheck.getExpToDrop());

            level.m_46796_(2001, pos, Block.m_49956_(state));

            if (sounds) {
                SoundType soundType = state.m_60827_();
                // Volume and pitch are scaled from the block's sound type: a volume of 1.0 gives
                // (1.0 + 1.0) / 2 = 1.0, and a pitch of 1.0 gives 0.8.
                level.m_5594_(null, pos, soundType.m_56775_(), SoundSource.BLOCKS,
                    (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);
            }

            if (particles) {
                Vec3 center = Vec3.m_82512_(pos);
                // Sends 8 particles of the broken state, centered on the block, spread 0.25 on
                // each axis with speed 0.
                level.m_8767_(
                    new BlockParticleOption(ParticleTypes.f_123794_, state),
                    center.f_82479_, center.f_82480_, center.f_82481_,
                    8,
                    0.25, 0.25, 0.25,
                    0.0);
            }

            // With durability off the tool is never damaged, so only an already-empty stack ends
            // the loop early.
            if (!useDurability) continue;

            // One damage point is spent per destroyed block; a true return means the tool broke,
            // and no further positions are mined.
            if (damageTool(tool, player)) break;
        }
    }

    /**
     * Applies durability damage to the held tool. Returns true if the tool broke
     * (the ItemStack is now empty) and the caller should abort further mining.
     */
    private static boolean damageTool(ItemStack tool, ServerPlayer player) {
        if (tool.m_41619_()) return true;
        // Stacks that fail m_41763_ take no damage and never end the mining loop from here.
        if (!tool.m_41763_()) return false;

        // A one-element array lets the lambda record that the break callback ran, since a lambda
        // cannot assign an enclosing local.
        final boolean[] brokeHolder = {false};
        tool.m_41622_(1, player, entity -> {
            brokeHolder[0] = true;
            entity.m_21190_(entity.m_7655_());
        });
        // Either signal counts as broken, so a stack emptied without the callback still stops
        // mining.
        return brokeHolder[0] || tool.m_41619_();
    }

    // =========================================================================
    //  VALIDATION HELPERS
    // =========================================================================

    private static boolean isSameVeinType(Block candidate, boolean isLog, boolean isOre) {
        // Three Blocks constants are rejected before any list lookup, whatever the configuration
        // says.
        if (candidate == Blocks.f_50016_
            || candidate == Blocks.f_50627_
            || candidate == Blocks.f_50626_) return false;
        // The origin's category decides the list: if the origin matched both lists, neighbors are
        // tested only against the log list.
        if (isLog) return BlockMatcher.isLog(candidate);
        if (isOre) return BlockMatcher.isOre(candidate);
        return false;
    }

    private static boolean isSafeToBreak(BlockState state) {
        // Called both during the scan and again in mineBlocks on the freshly read state, so a
        // change in between is caught.
        if (state.m_60795_()) return false;
        Block block = state.m_60734_();

        if (state.m_60819_().m_76152_() != Fluids.f_76191_) return false;

        // Hard exclusions — never chain-mine these even if they snuck onto a tag.
        if (block == Blocks.f_50752_) return false;
        // These exclusions apply even when the configured ore or log lists include the block.
        if (block == Blocks.f_50272_) return false;
        if (block == Blocks.f_50448_) return false;
        if (block == Blocks.f_50447_) return false;
        if (block == Blocks.f_50375_) return false;
        if (block == Blocks.f_50454_) return false;
        if (block == Blocks.f_50677_) return false;
        if (block == Blocks.f_50678_) return false;

        return true;
    }

    private static boolean isChunkSafeToAccess(ServerLevel level, BlockPos pos) {
        // Shifting by 4 floors block coordinates to chunk coordinates, negatives included: x = -1
        // gives chunk -1, and x = 17 gives chunk 1.
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        if (!level.m_7232_(chunkX, chunkZ)) return false;
        // The final false argument asks only for an existing chunk, so a missing chunk yields null
        // and the position is skipped instead of being loaded.
        ChunkAccess chunk = level.m_7726_()
            .m_7587_(chunkX, chunkZ, ChunkStatus.f_62326_, false);
        return chunk != null;
    }

    private static boolean canPlayerBreakAt(ServerLevel level, ServerPlayer player, BlockPos pos) {
        // Positions outside the world border are rejected first.
        if (!level.m_6857_().m_61937_(pos)) return false;
        MinecraftServer server = level.m_7654_();
        // m_7762_ is consulted only when the player fails m_7500_, and a true result rejects the
        // position; with a null server this check is skipped.
        if (server != null && !player.m_7500_()
            && server.m_7762_(level, pos, player)) return false;

        // If any mod cancels the break event (e.g. claim protection), trust that signal.
        BlockState state = level.m_8055_(pos);
        // This state is read at scan time; mineBlocks reads it again and posts its own event
        // before breaking.
        BlockEvent.BreakEvent primaryCheck = new BlockEvent.BreakEvent(level, pos, state, player);
        MinecraftForge.EVENT_BUS.post(primaryCheck);
        return !primaryCheck.isCanceled();
    }

    private static boolean canBreakInAdventure(ServerLevel level, ItemStack tool, BlockPos pos) {
        // The false flag keeps BlockInWorld from loading chunks when it reads the position.
        BlockInWorld blockInWorld = new BlockInWorld(level, pos, false);
        return tool.m_204128_(
            level.m_9598_().m_175515_(Registries.f_256747_), blockInWorld);
    }

    /**
     * Generates all 26 neighbors of a block at the given center position:
     * 6 faces + 12 edges + 8 corners.
     */
    private static List<BlockPos> get26Neighbors(BlockPos center) {
        // The order runs dx, then dy, then dz, each from -1 to 1, so (-1, -1, -1) comes first;
        // when the cap cuts the scan short, this order decides which blocks are kept.
        List<BlockPos> neighbors = new ArrayList<>(26);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Skipping only the center leaves 27 - 1 = 26 offsets.
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    neighbors.add(center.m_7918_(dx, dy, dz));
                }
            }
        }
        return neighbors;
    }
}
