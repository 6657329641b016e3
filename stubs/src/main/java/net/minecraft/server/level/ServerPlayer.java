// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_;
    private final ItemStack mainHand;
    private final UUID uuid = UUID.randomUUID();

    public ServerPlayer(GameType gameType, ItemStack mainHand) {
        this.f_8941_ = new ServerPlayerGameMode(gameType);
        this.mainHand = mainHand;
    }

    public UUID m_20148_() { return uuid; }

    public ItemStack m_21205_() { return mainHand; }

    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }

    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }

    /**
     * Does nothing here; the game shows nearby players the tool breaking.
     */
    public void m_21190_(InteractionHand hand) {}
}
