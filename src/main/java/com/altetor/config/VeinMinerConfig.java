package com.altetor.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration for the Vein Miner enchantment.
 *
 * Tunable options:
 *  - Max connected-block counts per enchantment level
 *  - Which block tags/IDs count as "ore" vs "log"
 *  - Whether tool durability is consumed per block
 *  - Whether logs / ores are enabled at all
 */
public final class VeinMinerConfig {

    /**
     * Built last in the static block, after every value is defined. Values defined after build()
     * would not be part of the spec.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Each cap is clamped by the spec to 1..512. The defaults are 16, 32 and 64. Enchantment
     * levels above III use the level III cap.
     */
    public static final ForgeConfigSpec.IntValue MAX_BLOCKS_LEVEL_1;
    public static final ForgeConfigSpec.IntValue MAX_BLOCKS_LEVEL_2;
    public static final ForgeConfigSpec.IntValue MAX_BLOCKS_LEVEL_3;

    /**
     * Whitelist of "ore" selectors (block registry IDs or tags such as "#forge:ores").
     * Matched block must satisfy at least one entry.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_ORE_TAGS;

    /**
     * Whitelist of "log" selectors (block registry IDs or tags such as "#minecraft:logs").
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_LOG_TAGS;

    /**
     * If true, each block mined via Vein Miner consumes one durability point from the held tool.
     */
    public static final ForgeConfigSpec.BooleanValue USE_DURABILITY;

    /**
     * These flags apply only after a block matches its list. A block on both lists is refused if
     * either flag is off.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_LOGS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_ORES;

    /**
     * Read once per mining run, before any block is broken.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_PARTICLES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUNDS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Every key defined between push and pop sits under the "veinMiner" section.
        b.push("veinMiner");

        MAX_BLOCKS_LEVEL_1 = b.comment("Maximum number of connected blocks mined at Vein Miner level I")
            .defineInRange("maxBlocksLevel1", 16, 1, 512);
        MAX_BLOCKS_LEVEL_2 = b.comment("Maximum number of connected blocks mined at Vein Miner level II")
            .defineInRange("maxBlocksLevel2", 32, 1, 512);
        MAX_BLOCKS_LEVEL_3 = b.comment("Maximum number of connected blocks mined at Vein Miner level III")
            .defineInRange("maxBlocksLevel3", 64, 1, 512);

        // The validator accepts any String, so malformed IDs pass here. BlockMatcher skips entries
        // that parse to null when it matches blocks.
        ALLOWED_ORE_TAGS = b.comment(
                "Block tags/ids treated as 'ore' for pickaxe/shovel vein mining. " +
                "Prefix with # for a tag.")
            .defineList("allowedOreTags", Arrays.asList(
                "#forge:ores",
                "minecraft:coal_ore", "minecraft:deepslate_coal_ore",
                "minecraft:iron_ore", "minecraft:deepslate_iron_ore",
                "minecraft:copper_ore", "minecraft:deepslate_copper_ore",
                "minecraft:gold_ore", "minecraft:deepslate_gold_ore",
                "minecraft:redstone_ore", "minecraft:deepslate_redstone_ore",
                "minecraft:emerald_ore", "minecraft:deepslate_emerald_ore",
                "minecraft:lapis_ore", "minecraft:deepslate_lapis_ore",
                "minecraft:diamond_ore", "minecraft:deepslate_diamond_ore",
                "minecraft:nether_gold_ore", "minecraft:nether_quartz_ore",
                "minecraft:ancient_debris"),
                obj -> obj instanceof String);

        // Leading and trailing whitespace in entries is trimmed at match time.
        ALLOWED_LOG_TAGS = b.comment(
                "Block tags/ids treated as 'log' for axe vein mining. " +
                "Prefix with # for a tag.")
            .defineList("allowedLogTags", Arrays.asList(
                "#minecraft:logs",
                "#minecraft:logs_that_burn"),
                obj -> obj instanceof String);

        // Only applies to tools whose m_41763_() holds. Mining stops as soon as the tool breaks.
        USE_DURABILITY = b.comment(
                "If true, the tool takes durability damage for every block mined via Vein Miner")
            .define("useDurability", true);

        ENABLE_LOGS = b.comment("Enable Vein Miner chain-mining for logs (axe)")
            .define("enableLogs", true);
        ENABLE_ORES = b.comment("Enable Vein Miner chain-mining for ores (pickaxe/shovel)")
            .define("enableOres", true);

        ENABLE_PARTICLES = b.comment("Play vanilla block-break particles for each block mined by Vein Miner")
            .define("enableParticles", true);
        ENABLE_SOUNDS = b.comment("Play vanilla block-break sounds for each block mined by Vein Miner")
            .define("enableSounds", true);

        b.pop();

        SPEC = b.build();
    }

    /**
     * Holds only static config values and is never instantiated.
     */
    private VeinMinerConfig() {}
}
