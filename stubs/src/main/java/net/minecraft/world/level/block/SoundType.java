// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

public record SoundType(float m_56773_, float m_56774_, String m_56775_) {}
