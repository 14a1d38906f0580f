/*
 * Client-bound offer of a move: the server supplies the Pokémon's UUID and the move, and only the
 * move's name crosses the wire. The client looks the name up in AttackRegistry before giving the
 * packet to the battle manager's learnMove.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A party Pokémon that knows four moves may learn another: the client asks the player which move
 * to forget (or not to learn it). The answer is a ReplaceMovePacket.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenReplaceMoveScreenPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private ImmutableAttack attack;

    public OpenReplaceMoveScreenPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public OpenReplaceMoveScreenPacket(UUID pokemonUUID, ImmutableAttack attack) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.attack = attack;
    }

    public UUID getPokemonUUID() {
        return this.pokemonUUID;
    }

    public ImmutableAttack getAttack() {
        return this.attack;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        // Sending the name rather than the object means both sides need the move registered under
        // the same name.
        buffer.m_130070_(this.attack.getAttackName());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        // A name AttackRegistry does not know leaves attack null, which handlePacket treats as
        // nothing to show.
        this.attack = AttackRegistry.getAttackBase(buffer.m_130277_()).orElse(null);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (this.attack == null) {
            return;
        }
        // learnMove receives the packet itself and reads the UUID and move through the getters.
        ClientProxy.battleManager.learnMove(this);
    }
}
