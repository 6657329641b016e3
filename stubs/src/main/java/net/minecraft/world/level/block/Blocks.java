// Stand-in for Minecraft's Blocks: the blocks the mod names, and a few more by id.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class Blocks {
    public static final Map<String, Block> BY_ID = new LinkedHashMap<>();

    public static final Block f_50016_ = block("air", 0);
    public static final Block f_50627_ = block("cave_air", 0);
    public static final Block f_50626_ = block("void_air", 0);
    public static final Block f_50752_ = block("bedrock", -1);
    public static final Block f_50272_ = block("command_block", -1);
    public static final Block f_50447_ = block("repeating_command_block", -1);
    public static final Block f_50448_ = block("chain_command_block", -1);
    public static final Block f_50375_ = block("barrier", -1);
    public static final Block f_50454_ = block("structure_void", 0);
    public static final Block f_50677_ = block("structure_block", -1);
    public static final Block f_50678_ = block("jigsaw", -1);

    static {
        block("stone", 1.5F);
        for (String ore : List.of("coal_ore", "iron_ore", "deepslate_iron_ore", "diamond_ore")) {
            // Deepslate iron ore gets hardness 3 here, not the game's 4.5, and ores carry only
            // forge:ores.
            block(ore, 3, tag("forge", "ores"));
        }
        for (String log : List.of("oak_log", "birch_log")) {
            block(log, 2, tag("minecraft", "logs"), tag("minecraft", "logs_that_burn"));
        }
        block("oak_leaves", 0.2F);
        // Fixed amounts; the game rolls coal ore 0 to 2 and diamond ore 3 to 7.
        BY_ID.get("coal_ore").xp = 1;
        BY_ID.get("diamond_ore").xp = 5;
    }

    private static TagKey<Block> tag(String namespace, String path) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(namespace, path));
    }

    @SafeVarargs
    private static Block block(String id, float hardness, TagKey<Block>... tags) {
        Block block = new Block(hardness, new SoundType(1.0F, 1.0F, "block." + id + ".break"), List.of(tags));
        BY_ID.put(id, block);
        return block;
    }
}
