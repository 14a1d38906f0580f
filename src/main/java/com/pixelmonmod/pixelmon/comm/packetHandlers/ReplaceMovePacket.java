/*
 * Server handler for the answer to an OpenReplaceMoveScreenPacket: it carries the Pokémon's UUID,
 * the move by name and a slot. It resolves the name through AttackRegistry and passes the sender
 * with all three to LearnMoveController.replaceMove, which decides what happens.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.LearnMoveController;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player's answer to an offered move: the slot whose move is forgotten for it (0-3), or -1 to
 * not learn it. Only a move that was offered can be learned this way.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ReplaceMovePacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private ImmutableAttack attack;
    private int slot;

    public ReplaceMovePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ReplaceMovePacket(UUID pokemonUUID, ImmutableAttack attack, int slot) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.attack = attack;
        this.slot = slot;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.m_130070_(this.attack.getAttackName());
        // The slot is one signed byte, so -1 comes back as -1.
        buffer.writeByte(this.slot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        // An unknown name yields null, and handlePacket then ignores the packet.
        this.attack = AttackRegistry.getAttackBase(buffer.m_130277_()).orElse(null);
        this.slot = buffer.readByte();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (this.attack == null) {
            return;
        }
        // UUID and slot are passed on as read; any checks on them happen inside replaceMove.
        LearnMoveController.replaceMove(context.getSender(), this.pokemonUUID, this.attack, this.slot);
    }
}
