package com.pixelmonmod.pixelmon.client.gui.trainerCard;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.RequestTrainerCardPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.TrainerCardPacket;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * A player's trainer card (the player's own, or that of the player looked at); the server sends
 * its contents once the screen asks for them.
 */
public class TrainerCardScreen extends Screen {
    private final UUID playerUUID;
    @Nullable
    private TrainerCardPacket trainerCard;

    public TrainerCardScreen() {
        this(Minecraft.m_91087_().f_91074_);
    }

    public TrainerCardScreen(Player player) {
        super(Component.m_237115_("gui.trainercard.title"));
        this.playerUUID = player.m_20148_();
    }

    public UUID getPlayerUUID() {
        return this.playerUUID;
    }

    @Nullable
    public TrainerCardPacket getTrainerCard() {
        return this.trainerCard;
    }

    public void setTrainerCard(TrainerCardPacket trainerCard) {
        this.trainerCard = trainerCard;
    }

    @Override
    protected void m_7856_() {
        if (this.trainerCard == null) {
            NetworkHelper.sendToServer(new RequestTrainerCardPacket(this.playerUUID));
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
