package com.altetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altetor.config.VeinMinerConfig;
import com.altetor.enchantment.VeinMinerEnchantment;
import com.altetor.registry.ModEnchantments;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

class AltetorModTest {
    private static final Block IRON = Blocks.BY_ID.get("iron_ore");
    private static final Block OAK = Blocks.BY_ID.get("oak_log");
    private static final Item PICKAXE = new PickaxeItem(250);
    private static final Item AXE = new AxeItem(250);
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    /** A position whose break events a listener of higher priority cancels. */
    private static BlockPos protectedPos;

    @TempDir
    Path dir;
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        Main.loadMod("com.altetor.AltetorMod");
        // protectedPos is static because this listener, made in a static method, cannot reach
        // instance fields; HIGH priority runs it before listeners at the default priority.
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent(priority = EventPriority.HIGH)
            public void protect(BlockEvent.BreakEvent event) {
                event.setCanceled(event.getPos().equals(protectedPos));
            }
        });
    }

    @AfterEach
    void restoreDefaults() {
        protectedPos = null;
        VeinMinerConfig.SPEC.load(dir.resolve("defaults.toml"));
    }

    private void config(String toml) throws IOException {
        // Each call overwrites the whole file, so only that call's settings are in it.
        Files.writeString(dir.resolve("common.toml"), "[veinMiner]\n" + toml);
        VeinMinerConfig.SPEC.load(dir.resolve("common.toml"));
    }

    private void put(Block block, int x, int y, int z) {
        level.setBlock(new BlockPos(x, y, z), block.m_49966_());
    }

    private void cube(int edge) {
        // Fills x, y and z from 0 to edge - 1, x varying fastest; for edge 2, i = 5 gives (1, 0,
        // 1).
        for (int i = 0; i < edge * edge * edge; i++) put(IRON, i % edge, i / edge % edge, i / edge / edge);
    }

    private static ServerPlayer miner(GameType mode, Item item) {
        ItemStack tool = new ItemStack(item);
        tool.enchantments.put(ModEnchantments.VEIN_MINER.get(), 1);
        return new ServerPlayer(mode, tool);
    }

    /** Breaks the block as the game does; returns how many blocks broke. */
    private int mine(ServerPlayer player, BlockPos pos) {
        // Measured as the change in the level's broken counter, so the struck block counts too and
        // a cancelled break gives 0.
        int before = level.broken;
        Main.breakBlock(level, player, pos);
        return level.broken - before;
    }

    private int mine(GameType mode, Item item) {
        return mine(miner(mode, item), ORIGIN);
    }

    @Test
    void loadingRegistersTheEnchantmentAndTheBreakHandler() {
        Enchantment veinMiner = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("altetor", "vein_miner"));
        assertInstanceOf(VeinMinerEnchantment.class, veinMiner);
        cube(2);
        assertEquals(8, mine(GameType.SURVIVAL, PICKAXE));
    }

    @Test
    void enchantmentGoesToLevelThreeOnPickaxesAxesAndShovelsOnly() {
        Enchantment veinMiner = ModEnchantments.VEIN_MINER.get();
        assertEquals(3, veinMiner.m_6586_());
        assertTrue(veinMiner.m_6081_(new ItemStack(PICKAXE)) && veinMiner.m_6081_(new ItemStack(AXE)));
        assertTrue(veinMiner.m_6081_(new ItemStack(new ShovelItem(1))));
        assertFalse(veinMiner.m_6081_(new ItemStack(new SwordItem(1))) || veinMiner.m_6081_(new ItemStack(null)));
    }

    @Test
    void levelOneOreVeinStopsAtSixteenBlocksEachDroppingAndWearingTheTool() {
        cube(3);
        ServerPlayer player = miner(GameType.SURVIVAL, PICKAXE);
        // Of the 27 ores, 16 break; the stub breaks the struck block silently, so sounds and
        // particles come from the other 15 only, eight particles each.
        assertEquals(16, mine(player, ORIGIN));
        assertEquals(16, level.drops);
        assertEquals(16, player.m_21205_().damage);
        assertEquals(15, level.sounds);
        assertEquals(15 * 8, level.particles);
    }

    @Test
    void differentListedOresChainButStoneStays() {
        put(IRON, 0, 0, 0);
        put(Blocks.BY_ID.get("coal_ore"), 1, 1, 0);
        put(Blocks.BY_ID.get("stone"), 2, 1, 1);
        put(IRON, 3, 1, 1);
        // Coal, diagonally next to the origin, chains; the far iron touches only the stone, so 2
        // break, and the 1 experience is coal ore's.
        assertEquals(2, mine(GameType.SURVIVAL, PICKAXE));
        assertEquals(1, level.xp);
    }

    @Test
    void axeFellsConnectedLogsAndLeavesTheLeaves() {
        for (int y = 0; y < 5; y++) put(OAK, 0, y, 0);
        put(Blocks.BY_ID.get("birch_log"), 1, 5, 0);
        put(Blocks.BY_ID.get("oak_leaves"), 0, 5, 0);
        // Five oak logs plus the birch log diagonally above the top one make 6.
        assertEquals(6, mine(GameType.SURVIVAL, AXE));
    }

    @Test
    void enableOresAndEnableLogsTurnOffTheirKindOnly() throws IOException {
        cube(2);
        // Kept at x = 9 so neither kind's vein can reach the other.
        put(OAK, 9, 0, 0);
        put(OAK, 9, 1, 0);
        config("enableOres = false");
        assertEquals(1, mine(GameType.SURVIVAL, PICKAXE));
        config("enableLogs = false");
        assertEquals(1, mine(miner(GameType.SURVIVAL, AXE), new BlockPos(9, 0, 0)));
    }

    @Test
    void configClampsCapsSkipsMalformedEntriesAndTurnsOffWearAndEffects() throws IOException {
        config("maxBlocksLevel1 = 1000\nallowedOreTags = [\"Bad Id!\", \"minecraft:iron_ore\"]\n"
            + "useDurability = false\nenableSounds = false\nenableParticles = false");
        cube(9);
        ServerPlayer player = miner(GameType.SURVIVAL, PICKAXE);
        // Of 729 ores, 512 break, so the 1000 is clamped, and "Bad Id!" does not keep iron ore
        // from matching; damage 1 is Main.breakBlock's own point.
        assertEquals(512, mine(player, ORIGIN));
        assertEquals(1, player.m_21205_().damage);
        assertEquals(0, level.sounds + level.particles);
    }

    @Test
    void spectatorsAndFakePlayersMineNoVein() {
        cube(2);
        // The stub posts a spectator's break uncancelled, so the struck block still breaks.
        assertEquals(1, mine(GameType.SPECTATOR, PICKAXE));
        assertEquals(1, mine(new FakePlayer(miner(GameType.SURVIVAL, PICKAXE).m_21205_()), new BlockPos(1, 1, 1)));
    }

    @Test
    void adventureModeMinesOnlyWhatCanDestroyAllows() {
        cube(2);
        put(Blocks.BY_ID.get("coal_ore"), 1, 0, 0);
        ServerPlayer player = miner(GameType.ADVENTURE, PICKAXE);
        player.m_21205_().canDestroy.add(new ResourceLocation("minecraft", "iron_ore"));
        // The coal at (1, 0, 0) is not in canDestroy, so only the 7 iron ores break.
        assertEquals(7, mine(player, ORIGIN));
    }

    @Test
    void aCancelledBreakStopsTheVeinAndACancelledPositionIsSkipped() {
        cube(2);
        protectedPos = ORIGIN;
        // Nothing breaks when the struck block is cancelled, so the cube is still whole for the
        // next call.
        assertEquals(0, mine(GameType.SURVIVAL, PICKAXE));
        protectedPos = new BlockPos(1, 1, 1);
        assertEquals(7, mine(GameType.SURVIVAL, PICKAXE));
    }

    @Test
    void worldBorderSpawnProtectionAndUnloadedChunksStopTheVein() {
        cube(3);
        level.border = new WorldBorder(1);
        // With WorldBorder(1), only 3 of the 27 are expected to break.
        assertEquals(3, mine(GameType.SURVIVAL, PICKAXE));
        level.border = new WorldBorder(100);
        cube(3);
        level.server = new MinecraftServer(new BlockPos(2, 0, 2), 1);
        // The stub protects x and z from 1 to 3 around spawn (2, 0, 2): 4 columns of the cube, 12
        // blocks, leaving 15, under the cap of 16.
        assertEquals(15, mine(GameType.SURVIVAL, PICKAXE));
        cube(3);
        // Creative mining is expected to pass spawn protection and reach the cap of 16.
        assertEquals(16, mine(GameType.CREATIVE, PICKAXE));
        cube(3);
        put(IRON, -1, 0, 0);
        level.unloadedChunks.add(new ChunkAccess(0, 0));
        // x = -1 lies in chunk -1 and the cube in chunk 0, marked unloaded, so only the struck
        // block breaks.
        assertEquals(1, mine(miner(GameType.SURVIVAL, PICKAXE), new BlockPos(-1, 0, 0)));
    }

    @Test
    void excludedAndWaterloggedBlocksStayEvenWhenListed() throws IOException {
        config("allowedOreTags = [\"minecraft:iron_ore\", \"minecraft:structure_void\"]");
        put(IRON, 0, 0, 0);
        put(Blocks.f_50454_, 1, 0, 0);
        level.setBlock(new BlockPos(0, 1, 0), new BlockState(IRON, Fluids.f_76193_));
        put(IRON, 0, 0, 1);
        // structure_void is listed yet skipped, as is the iron at (0, 1, 0) whose state carries a
        // fluid; the origin and (0, 0, 1) break.
        assertEquals(2, mine(GameType.SURVIVAL, PICKAXE));
    }

    @Test
    void miningStopsWhenTheToolBreaks() {
        cube(3);
        ServerPlayer player = miner(GameType.SURVIVAL, new PickaxeItem(59));
        player.m_21205_().damage = 55;
        // Damage 55 leaves 4 points before 59, where the stub empties the stack; the struck block
        // always breaks, so the vein gave 4 more.
        assertEquals(5, mine(player, ORIGIN));
        assertTrue(player.m_21205_().m_41619_());
    }
}
