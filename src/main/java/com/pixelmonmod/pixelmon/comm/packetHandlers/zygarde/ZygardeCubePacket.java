/*
 * Runs on the server when a client asks to teach a cube move. handlePacket checks, in order, that
 * the sender holds a Zygarde Cube in the main hand, that moveIndex lies inside CUBE_MOVES, that
 * the party slot holds a Zygarde, and that AttackRegistry knows the move and the Zygarde does not
 * already know it. Any failed check drops the packet without a message. A moveset with room takes
 * the move at once; otherwise the choice goes to LearnMoveController.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.zygarde;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.LearnMoveController;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * With the Zygarde Cube in hand, the player teaches the Zygarde in a party slot one of the moves
 * the cube holds. A Zygarde that knows four moves is asked which one to forget.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ZygardeCubePacket extends AbstractPixelmonPacket {
    /** The moves a Zygarde Cube can teach. */
    public static final String[] CUBE_MOVES = {"Core Enforcer", "Dragon Dance", "Extreme Speed", "Thousand Arrows", "Thousand Waves"};

    /**
     * Both values are sent as single signed bytes, so only values from -128 to 127 survive.
     */
    private int slot;
    private int moveIndex;

    public ZygardeCubePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ZygardeCubePacket(int slot, int moveIndex) {
        this();
        this.slot = slot;
        this.moveIndex = moveIndex;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeByte(this.slot);
        buffer.writeByte(this.moveIndex);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readByte();
        this.moveIndex = buffer.readByte();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // moveIndex is bounds-checked before CUBE_MOVES is indexed; a negative or too-large index
        // would otherwise throw.
        if (!(player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof ZygardeCubeItem) || this.moveIndex < 0 || this.moveIndex >= CUBE_MOVES.length) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party == null ? null : party.get(this.slot);
        if (pokemon == null || pokemon.getSpecies() != PixelmonSpecies.ZYGARDE.getValueUnsafe()) {
            return;
        }
        Optional<ImmutableAttack> attack = AttackRegistry.getAttackBase(CUBE_MOVES[this.moveIndex]);
        // An empty Optional means the registry has no move of that name. A move the Zygarde
        // already knows is never added a second time.
        if (attack.isEmpty() || pokemon.getMoveset().hasAttack(attack.get())) {
            return;
        }
        // For example, with three known moves the size check passes, the move is added as a
        // fourth, the Pokémon is marked with the Moveset update type, and the player gets the
        // learnedmove chat message.
        if (pokemon.getMoveset().size() < 4) {
            pokemon.getMoveset().add(new Attack(attack.get()));
            pokemon.markDirty(EnumUpdateType.Moveset);
            ChatHandler.sendChat(player, "pixelmon.stats.learnedmove", pokemon.getDisplayName(), attack.get().getTranslatedName());
        } else {
            LearnMoveController.sendLearnMove(player, pokemon.getUUID(), attack.get());
        }
    }
}
