package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumKeybinds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The movement keys the rider of a Pokémon holds this tick; the mount's movement turns them into
 * its own (on the ground a double jump takes off, in the air its flying parameters steer it). A
 * mount whose rider is in a battle does not move.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RidingMovementPacket extends AbstractPixelmonPacket {
    /**
     * Starts empty, so a packet built with no arguments encodes as no keys held.
     */
    private List<EnumKeybinds> keybinds = new ArrayList<>();

    public RidingMovementPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * The list is kept as given and read again at encode, so it must not change before then.
     */
    public RidingMovementPacket(List<EnumKeybinds> keybinds) {
        this();
        this.keybinds = keybinds;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_236828_(this.keybinds, FriendlyByteBuf::m_130068_);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.keybinds = buffer.m_236838_(ArrayList::new, buf -> buf.m_130066_(EnumKeybinds.class));
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Keys are dropped when the sender is not on a Pokémon or is in a battle, so the mount
        // keeps its course. Only the PixelmonEntity that player.m_20202_() returns is moved.
        if (!(player.m_20202_() instanceof PixelmonEntity pixelmon) || BattleRegistry.getBattle(player) != null) {
            return;
        }
        pixelmon.getMovement().handleMovement(this.keybinds);
    }
}
