/*
 * Carries the prospective day-care child and its display flags from server to client. On the
 * client it updates an open DayCareScreen. The screen either gets no child, or gets the child with
 * its egg counters set to -1 when showChild is set. Otherwise makeEgg is applied to the child
 * first.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RespondDayCareChildPacket extends AbstractPixelmonPacket {
    /**
     * Decides whether child is written and read at all.
     */
    private boolean valid;
    private Pokemon child;
    private boolean showChild;
    private boolean showPotentialShiny;

    public RespondDayCareChildPacket(boolean valid, @Nullable Pokemon child, boolean showChild, boolean showPotentialShiny) {
        super(PacketDirection.PLAY_CLIENT);
        this.valid = valid;
        this.child = child;
        this.showChild = showChild;
        this.showPotentialShiny = showPotentialShiny;
    }

    public RespondDayCareChildPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The three flags are always written first, in this order, followed by the child only when
        // valid. decode must mirror that order to know whether a Pokémon follows.
        buffer.writeBoolean(valid);
        buffer.writeBoolean(showChild);
        buffer.writeBoolean(showPotentialShiny);
        if (valid) {
            child.writeToByteBuffer(buffer);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.valid = buffer.readBoolean();
        this.showChild = buffer.readBoolean();
        this.showPotentialShiny = buffer.readBoolean();
        if (valid) {
            this.child = PokemonFactory.create(buffer);
        }
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        // Without an open DayCareScreen the packet has no effect.
        if (!(screen instanceof DayCareScreen))
            return;

        // With no child, the screen receives null but still gets showPotentialShiny.
        if (!valid) {
            ((DayCareScreen) screen).setChild(null, showPotentialShiny);
            return;
        }
        // showChild sets egg cycles (with false) and egg steps to -1. Otherwise makeEgg is called
        // on the child before it reaches the screen.
        if (showChild) {
            child.setEggCycles(-1, false);
            child.setEggSteps(-1);
        }
        else child.makeEgg();
        ((DayCareScreen) screen).setChild(child, showPotentialShiny);
    }
}
