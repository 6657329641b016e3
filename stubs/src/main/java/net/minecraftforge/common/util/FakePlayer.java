// Stand-in for Forge's FakePlayer.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ItemStack mainHand) {
        // Takes only a main-hand stack, where Forge's FakePlayer is built from a ServerLevel and a
        // GameProfile.
        super(GameType.SURVIVAL, mainHand);
    }
}
