// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final Registry<Block> f_256975_ = new Registry<>();
    public static final Registry<Item> f_257033_ = new Registry<>();

    static {
        Blocks.BY_ID.forEach((id, block) -> f_256975_.register(new ResourceLocation("minecraft", id), block));
        String[] tiers = {"wooden", "iron", "diamond"};
        int[] uses = {59, 250, 1561};
        // Registers only these twelve tools as items; the game's item registry holds every item.
        for (int i = 0; i < tiers.length; i++) {
            item(tiers[i] + "_pickaxe", new PickaxeItem(uses[i]));
            item(tiers[i] + "_axe", new AxeItem(uses[i]));
            item(tiers[i] + "_shovel", new ShovelItem(uses[i]));
            item(tiers[i] + "_sword", new SwordItem(uses[i]));
        }
    }

    private static void item(String id, Item item) {
        f_257033_.register(new ResourceLocation("minecraft", id), item);
    }
}
