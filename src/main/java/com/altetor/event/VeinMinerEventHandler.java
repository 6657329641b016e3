package com.altetor.event;

import com.altetor.config.VeinMinerConfig;
import com.altetor.registry.ModEnchantments;
import com.altetor.veinminer.VeinMinerProcessor;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles player-initiated block breaks with the Vein Miner enchantment on the
 * main-hand tool and chain-mines the connected blocks.
 *
 * A single-session-per-player lock keeps the break events posted while vein mining
 * from starting a nested Vein Mine session for the same player.
 */
public class VeinMinerEventHandler {

    /** Players currently in the middle of a Vein Mine session. */
    private static final Set<UUID> ACTIVE_VEIN_MINE_SESSIONS =
        Collections.newSetFromMap(new ConcurrentHashMap<>());

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        // Only cancellations from handlers that ran before this one are seen here.
        if (event.isCanceled()) return;

        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        // The processor posts its own BreakEvents. Without this guard, each of those would
        // re-enter here and start a nested session.
        if (ACTIVE_VEIN_MINE_SESSIONS.contains(player.m_20148_())) return;

        ItemStack tool = player.m_21205_();
        if (tool.m_41619_()) return;

        int level = EnchantmentHelper.m_44843_(ModEnchantments.VEIN_MINER.get(), tool);
        // Zero means the tool has no Vein Miner.
        if (level <= 0) return;

        // Removal is in finally so that an exception in process() cannot leave the player locked
        // out of vein mining.
        ACTIVE_VEIN_MINE_SESSIONS.add(player.m_20148_());
        try {
            VeinMinerProcessor.process(
                serverLevel, player, event.getPos(), event.getState(), tool, level,
                VeinMinerConfig.MAX_BLOCKS_LEVEL_1.get(),
                VeinMinerConfig.MAX_BLOCKS_LEVEL_2.get(),
                VeinMinerConfig.MAX_BLOCKS_LEVEL_3.get());
        } finally {
            ACTIVE_VEIN_MINE_SESSIONS.remove(player.m_20148_());
        }
    }
}
