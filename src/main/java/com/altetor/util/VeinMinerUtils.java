/*
 * Accepts a stack only when it is non-null, is not empty, and holds an item that is an instance of
 * PickaxeItem, AxeItem or ShovelItem.
 */
package com.altetor.util;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;

public final class VeinMinerUtils {

    private VeinMinerUtils() {}

    public static boolean isValidVeinMinerTool(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        return stack.m_41720_() instanceof PickaxeItem
            || stack.m_41720_() instanceof AxeItem
            || stack.m_41720_() instanceof ShovelItem;
    }
}
