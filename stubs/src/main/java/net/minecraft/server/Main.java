// Stand-in for the game's start: loads a mod as Forge does, then a player breaks a block of a cube.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Main {
    private static final Set<String> LOADED = new HashSet<>();

    /**
     * Runs one scripted break from its arguments, where the game's Main starts a dedicated server.
     */
    public static void main(String[] args) throws ReflectiveOperationException {
        Item item = args.length == 5 ? BuiltInRegistries.f_257033_.m_7745_(ResourceLocation.m_135820_(args[1])) : null;
        Block block = args.length == 5 ? BuiltInRegistries.f_256975_.m_7745_(ResourceLocation.m_135820_(args[3])) : null;
        if (item == null || block == null || !args[2].matches("[1-9]\\d{0,3}") || !args[4].matches("[1-9]\\d?")) {
            System.out.println("Usage: <mod class> <tool id> <Vein Miner level> <block id> <cube edge, 1-99>");
            return;
        }
        loadMod(args[0]);
        int level = Integer.parseInt(args[2]);
        int edge = Integer.parseInt(args[4]);

        // Refused as /enchant refuses it.
        ItemStack tool = new ItemStack(item);
        Enchantment veinMiner = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("altetor", "vein_miner"));
        if (!veinMiner.m_6081_(tool) || level > veinMiner.m_6586_()) {
            System.out.println("Can't put Vein Miner " + level + " on " + args[1] + " (max " + veinMiner.m_6586_() + ")");
            return;
        }
        tool.enchantments.put(veinMiner, level);

        ServerLevel world = new ServerLevel();
        for (int x = -1; x <= edge; x++) {
            for (int y = -1; y <= edge; y++) {
                for (int z = -1; z <= edge; z++) {
                    boolean inside = x >= 0 && y >= 0 && z >= 0 && x < edge && y < edge && z < edge;
                    world.setBlock(new BlockPos(x, y, z), (inside ? block : Blocks.BY_ID.get("stone")).m_49966_());
                }
            }
        }
        breakBlock(world, new ServerPlayer(GameType.SURVIVAL, tool), new BlockPos(0, 0, 0));
        System.out.printf("Blocks broken: %d, %s left: %d of %d%nDrops: %d, experience: %d%nTool damage: %s%nSounds: %d, particles: %d%n",
            world.broken, args[3], world.count(block), edge * edge * edge, world.drops, world.xp,
            tool.m_41619_() ? "broken" : tool.damage + " of " + item.durability, world.sounds, world.particles);
    }

    /** Loads a mod once, as Forge does: constructs its @Mod class, then fills the registries. */
    public static synchronized void loadMod(String className) throws ReflectiveOperationException {
        if (!LOADED.add(className)) return;
        Class<?> modClass = Class.forName(className);
        ModLoadingContext context = ModLoadingContext.get();
        context.modId = modClass.getAnnotation(Mod.class).value();
        context.modEventBus = new IEventBus();
        modClass.getConstructor().newInstance();
        context.modEventBus.post(new RegisterEvent());
    }

    /** As the game does: the break event, then unless cancelled, the drop, experience and one point of wear. */
    public static void breakBlock(ServerLevel level, ServerPlayer player, BlockPos pos) {
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player);
        // Unlike the game, a spectator's or adventure player's break reaches listeners uncancelled
        // here.
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // Creative players' breaks drop items too, unlike in the game.
        level.m_46953_(pos, true, player);
        event.getState().m_60734_().m_49805_(level, pos, event.getExpToDrop());
        // Unlike the game, this point is taken even in creative or from a block of hardness 0.
        player.m_21205_().m_41622_(1, player, broken -> broken.m_21190_(InteractionHand.MAIN_HAND));
    }
}
