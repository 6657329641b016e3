/*
 * Wires the mod into Forge when the loader constructs this class: the enchantment register joins
 * the mod's own event bus, the config spec is registered as a common config, and one break handler
 * joins the game bus.
 */
package com.altetor;

import com.altetor.config.VeinMinerConfig;
import com.altetor.event.VeinMinerEventHandler;
import com.altetor.registry.ModEnchantments;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entry point of the Vein Miner mod. Forge constructs it once while loading mods.
 */
@Mod("altetor")
public class AltetorMod {

    public AltetorMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // VEIN_MINER resolves once the registry event is posted on the mod bus.
        ModEnchantments.ENCHANTMENTS.register(modBus);

        // Read from and written to config/altetor-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VeinMinerConfig.SPEC);

        // Block break events are posted on this game-wide bus, not on the mod bus.
        MinecraftForge.EVENT_BUS.register(new VeinMinerEventHandler());
    }
}
