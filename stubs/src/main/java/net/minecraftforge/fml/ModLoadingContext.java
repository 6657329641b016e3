// Stand-in for Forge's ModLoadingContext: the mod being constructed, as the loader sets it.
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext CONTEXT = new ModLoadingContext();
    public String modId;
    public IEventBus modEventBus;

    public static ModLoadingContext get() { return CONTEXT; }

    /** Loads config/<modid>-common.toml, writing the defaults where it lacks them. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // The type is ignored and the file is read at once, where Forge names the file after the
        // type and loads it later.
        spec.load(Path.of("config", modId + "-common.toml"));
    }
}
