/*
 * Server handler for a batch of EnumMovement inputs plus an EnumMovementType. decode rebuilds the
 * array from a byte count, and handlePacket passes the inputs to the ControlledMovementLogic that
 * the ridden Pokémon's form gives for mounted flying. Nothing happens when the sender's m_20202_()
 * is not a PixelmonEntity, when the sender is in a battle, or when the form has no such logic.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.ControlledMovementLogic;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import java.util.Arrays;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Movement inputs (descend, jump, crouch...) the rider of a Pokémon pressed since the last tick;
 * the mount's flying parameters apply them.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RidingVerticalMovementPacket extends AbstractPixelmonPacket {
    private EnumMovement[] movements = new EnumMovement[0];
    private EnumMovementType type = EnumMovementType.Vanilla;

    public RidingVerticalMovementPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RidingVerticalMovementPacket(EnumMovement[] movements, EnumMovementType type) {
        this();
        this.movements = movements;
        this.type = type;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The count is one signed byte, so at most 127 inputs fit in one packet; each input then
        // follows as an enum value.
        buffer.writeByte(this.movements.length);
        for (EnumMovement movement : this.movements) {
            buffer.m_130068_(movement);
        }
        buffer.m_130068_(this.type);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.movements = new EnumMovement[buffer.readByte()];
        for (int i = 0; i < this.movements.length; i++) {
            this.movements[i] = buffer.m_130066_(EnumMovement.class);
        }
        this.type = buffer.m_130066_(EnumMovementType.class);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (!(player.m_20202_() instanceof PixelmonEntity pixelmon) || BattleRegistry.getBattle(player) != null) {
            return;
        }
        // The logic comes from the form's movement data, so a form without mounted flying
        // parameters ignores these inputs.
        ControlledMovementLogic logic = pixelmon.getForm().getMovement().getMountedFlyingParameters();
        if (logic != null) {
            // Arrays.asList wraps the array as a fixed-size list backed by it.
            logic.handleKeybindMovement(Arrays.asList(this.movements), pixelmon);
        }
    }
}
