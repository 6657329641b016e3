/*
 * Defines a rare main-hand enchantment in the DIGGER category whose m_6586_ returns 3, the highest
 * level Main lets a tool take, and whose m_6081_ hands the item check wholly to
 * VeinMinerUtils.isValidVeinMinerTool.
 */
package com.altetor.enchantment;

import com.altetor.util.VeinMinerUtils;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Vein Miner I-III, one level for each cap in VeinMinerConfig. Only pickaxes, axes and shovels accept it.
 */
public class VeinMinerEnchantment extends Enchantment {

    public VeinMinerEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[] {EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return VeinMinerUtils.isValidVeinMinerTool(stack);
    }
}
