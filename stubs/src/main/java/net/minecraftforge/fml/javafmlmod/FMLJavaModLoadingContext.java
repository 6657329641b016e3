// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();

    public static FMLJavaModLoadingContext get() { return CONTEXT; }

    /**
     * Gives null until something sets modEventBus, unlike Forge, which always gives the mod's bus.
     */
    public IEventBus getModEventBus() { return ModLoadingContext.get().modEventBus; }
}
