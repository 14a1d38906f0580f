/*
 * Client sends the server a Pokémon's UUID and the moves that should become its moveset. Moves
 * travel as attack names, and decode turns them back into attacks through AttackRegistry. The
 * server refuses the whole change during a battle, for an empty list or one with more than four
 * moves, for a UUID not in the sender's party, or when any move fails canHaveLearned. Otherwise
 * the moveset is cleared, refilled in the given order and marked dirty.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.chooseMoveset;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player chose the moves (up to four) of a party Pokémon from the moves it can have learned by
 * levelling up to its level; they become its moveset.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ChooseMovesetPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    private List<ImmutableAttack> moves = new ArrayList<>();

    public ChooseMovesetPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ChooseMovesetPacket(UUID pokemonUUID, List<ImmutableAttack> moves) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.moves = moves;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.m_236828_(this.moves, (buf, attack) -> buf.m_130070_(attack.getAttackName()));
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.moves = new ArrayList<>();
        for (String name : buffer.m_236845_(FriendlyByteBuf::m_130277_)) {
            // Names that AttackRegistry does not know are skipped, so the list can come out
            // shorter than it was sent; if no name is known, the list is empty and the handler
            // rejects it.
            AttackRegistry.getAttackBase(name).ifPresent(this.moves::add);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (BattleRegistry.getBattle(player) != null || this.moves.isEmpty() || this.moves.size() > 4) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party == null ? null : party.find(this.pokemonUUID);
        if (pokemon == null) {
            return;
        }
        // Every move is checked before anything changes, so one bad move leaves the old moveset
        // intact rather than half replaced.
        for (ImmutableAttack attack : this.moves) {
            if (!canHaveLearned(pokemon, attack)) {
                return;
            }
        }
        pokemon.getMoveset().clear();
        for (ImmutableAttack attack : this.moves) {
            pokemon.getMoveset().add(new Attack(attack));
        }
        pokemon.markDirty(EnumUpdateType.Moveset);
    }

    /**
     * True when some level-up entry at or below the Pokémon's current level lists the attack.
     * Example: at level 20, a move in the level 18 set passes, and a move found only in the level
     * 25 set fails.
     */
    private static boolean canHaveLearned(Pokemon pokemon, ImmutableAttack attack) {
        for (Map.Entry<Integer, Set<ImmutableAttack>> entry : pokemon.getForm().getMoves().getPokemonLevelUpMoves().entrySet()) {
            if (entry.getKey() <= pokemon.getPokemonLevel() && entry.getValue().contains(attack)) {
                return true;
            }
        }
        return false;
    }
}
