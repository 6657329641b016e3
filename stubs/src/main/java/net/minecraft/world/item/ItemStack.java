// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;

public class ItemStack {
    private Item item;
    public int damage;
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();
    public final Set<ResourceLocation> canDestroy = new HashSet<>();

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return item == null; }

    public Item m_41720_() { return item; }

    public boolean m_41763_() { return item != null && item.durability > 0; }

    /**
     * Unlike the game, creative players' tools wear here and Unbreaking is never rolled.
     */
    public <T> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_()) return;
        damage += amount;
        if (damage < item.durability) return;
        onBroken.accept(entity);
        item = null;
        damage = 0;
    }

    public boolean m_204128_(Registry<Block> blocks, BlockInWorld block) {
        return canDestroy.contains(blocks.m_7981_(block.m_61168_().m_60734_()));
    }
}
