package com.altetor.veinminer;

import com.altetor.config.VeinMinerConfig;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * Decides whether a block counts as an "ore" or a "log" for Vein Miner,
 * based on entries in {@link VeinMinerConfig}. Entries accept either a block
 * registry ID (e.g. "minecraft:coal_ore") or a block tag prefixed with '#'
 * (e.g. "#forge:ores").
 */
public final class BlockMatcher {

    private BlockMatcher() {}

    public static boolean isOre(Block block) {
        return matchesConfiguredList(block, VeinMinerConfig.ALLOWED_ORE_TAGS.get());
    }

    public static boolean isLog(Block block) {
        return matchesConfiguredList(block, VeinMinerConfig.ALLOWED_LOG_TAGS.get());
    }

    /**
     * Returns on the first matching entry, so an empty list matches nothing. Null and blank
     * entries are skipped. Whitespace is trimmed, so " #forge:ores " still works as a tag.
     */
    private static boolean matchesConfiguredList(Block block, List<? extends String> entries) {
        if (block == null) return false;
        ResourceLocation blockId = BuiltInRegistries.f_256975_.m_7981_(block);
        if (blockId == null) return false;

        for (String raw : entries) {
            if (raw == null || raw.isBlank()) continue;
            String entry = raw.trim();
            boolean isTag = entry.startsWith("#");
            // Strips only the leading '#': "#forge:ores" becomes "forge:ores".
            String cleanEntry = isTag ? entry.substring(1) : entry;
            ResourceLocation entryId = ResourceLocation.m_135820_(cleanEntry);
            // An entry that fails to parse is skipped rather than rejecting the whole list.
            if (entryId == null) continue;

            if (isTag) {
                TagKey<Block> tagKey = TagKey.m_203882_(Registries.f_256747_, entryId);
                if (block.m_204297_().m_203656_(tagKey)) return true;
            } else {
                if (blockId.equals(entryId)) return true;
            }
        }
        return false;
    }
}
