/*
 * Registers one enchantment under the altetor namespace, with a supplier that builds
 * VeinMinerEnchantment. VEIN_MINER resolves only after ENCHANTMENTS has been registered on the mod
 * event bus, as DeferredRegister requires.
 */
package com.altetor.registry;

import com.altetor.enchantment.VeinMinerEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the VEIN_MINER enchantment with Forge's ENCHANTMENTS registry.
 */
public final class ModEnchantments {

    private ModEnchantments() {}

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
        DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "altetor");

    /**
     * Registry key is "altetor:vein_miner".
     */
    public static final RegistryObject<Enchantment> VEIN_MINER =
        ENCHANTMENTS.register("vein_miner", VeinMinerEnchantment::new);
}
