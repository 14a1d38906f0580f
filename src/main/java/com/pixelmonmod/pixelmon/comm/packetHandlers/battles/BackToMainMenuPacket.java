/*
 * Tells the client battle manager to return to the main menu, and carries the flags that menu
 * needs. encode writes the two flags, then the position, then the choices as a byte count followed
 * by their booleans. decode reads them back in that order. handlePacket copies them into
 * ClientProxy.battleManager before opening BattleMode.MAIN_MENU.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sends the battle screen back to the main menu of the Pokémon at position (-1 keeps the current
 * one), with whether it may switch and flee now, and for each of the player's positions whether its
 * Pokémon chooses this turn, may switch and may flee.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class BackToMainMenuPacket extends AbstractPixelmonPacket {
    private boolean canSwitch;
    private boolean canFlee;
    private int position = -1;
    /**
     * Starts with no positions, so a packet from the no-argument constructor sends only a zero
     * count.
     */
    private boolean[][] choices = new boolean[0][];

    public BackToMainMenuPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public BackToMainMenuPacket(boolean canSwitch, boolean canFlee, int position, boolean[][] choices) {
        this();
        this.canSwitch = canSwitch;
        this.canFlee = canFlee;
        this.position = position;
        this.choices = choices;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.canSwitch);
        buffer.writeBoolean(this.canFlee);
        buffer.writeInt(this.position);
        // The count is one byte that decode reads back signed, so at most 127 positions fit.
        // decode always makes three booleans per position, so each inner array must hold exactly
        // three, or every later read shifts. Two positions give six booleans after the count.
        buffer.writeByte(this.choices.length);
        for (boolean[] choice : this.choices) {
            for (boolean can : choice) {
                buffer.writeBoolean(can);
            }
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.canSwitch = buffer.readBoolean();
        this.canFlee = buffer.readBoolean();
        this.position = buffer.readInt();
        this.choices = new boolean[buffer.readByte()][3];
        for (boolean[] choice : this.choices) {
            for (int i = 0; i < choice.length; i++) {
                choice[i] = buffer.readBoolean();
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // With no battle manager on the client there is no menu to return to, so the packet is
        // dropped.
        if (ClientProxy.battleManager == null) {
            return;
        }
        ClientProxy.battleManager.canSwitch = this.canSwitch;
        ClientProxy.battleManager.canFlee = this.canFlee;
        ClientProxy.battleManager.choices = this.choices;
        if (this.position != -1) {
            ClientProxy.battleManager.currentPokemon = this.position;
        }
        // The flags and choices are stored before openMode, so they are already in place when the
        // main menu opens.
        ClientProxy.battleManager.openMode(BattleMode.MAIN_MENU);
    }
}
