// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
    public final int durability;

    public Item(int durability) { this.durability = durability; }
}
