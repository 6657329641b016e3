// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

public final class Fluids {
    /**
     * Plain ids here, where Minecraft holds Fluid objects.
     */
    public static final String f_76191_ = "minecraft:empty";
    public static final String f_76193_ = "minecraft:water";
}
