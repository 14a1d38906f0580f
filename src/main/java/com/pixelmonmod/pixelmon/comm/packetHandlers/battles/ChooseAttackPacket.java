/*
 * Takes a move choice from client to server. The handler resolves the battle by index, then the
 * sender's participant in it, then the Pokémon by UUID, and records the chosen attack and its
 * targets on that Pokémon. Each lookup that fails ends the handler quietly, so a stale or foreign
 * choice changes nothing. The target grid goes on the wire as a byte count of sides and then, for
 * each side, a byte length followed by one boolean per position. Encode and decode must keep that
 * layout and the field order in step.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * A player's move choice for one of their Pokémon. buttonId is the move slot, plus 4 when the
 * Z-Move of that slot was chosen. targetted[0] marks the positions on the user's side and
 * targetted[1] those on the opposing side.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ChooseAttackPacket extends AbstractPixelmonPacket {
    private UUID pokemonUUID;
    /**
     * Indexed as [side][position]. Each position lines up with the same index in the side list the
     * controller returns, and addTargets ignores flags past the end of that list.
     */
    private boolean[][] targetted;
    private int buttonId;
    private int battleIndex;
    private boolean megaEvolving;
    private boolean dynamaxing;

    public ChooseAttackPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ChooseAttackPacket(UUID pokemonUUID, boolean[][] targetted, int buttonId, int battleIndex, boolean megaEvolving, boolean dynamaxing) {
        this();
        this.pokemonUUID = pokemonUUID;
        this.targetted = targetted;
        this.buttonId = buttonId;
        this.battleIndex = battleIndex;
        this.megaEvolving = megaEvolving;
        this.dynamaxing = dynamaxing;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        // Both the side count and each side length travel as a single byte, so each must fit in a
        // byte to be read back as the same length.
        buffer.writeByte(this.targetted.length);
        for (boolean[] side : this.targetted) {
            buffer.writeByte(side.length);
            for (boolean target : side) {
                buffer.writeBoolean(target);
            }
        }
        buffer.writeInt(this.buttonId);
        buffer.writeInt(this.battleIndex);
        buffer.writeBoolean(this.megaEvolving);
        buffer.writeBoolean(this.dynamaxing);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        this.targetted = new boolean[buffer.readByte()][];
        for (int i = 0; i < this.targetted.length; i++) {
            this.targetted[i] = new boolean[buffer.readByte()];
            for (int j = 0; j < this.targetted[i].length; j++) {
                this.targetted[i][j] = buffer.readBoolean();
            }
        }
        this.buttonId = buffer.readInt();
        this.battleIndex = buffer.readInt();
        this.megaEvolving = buffer.readBoolean();
        this.dynamaxing = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        BattleController bc = BattleRegistry.getBattle(this.battleIndex);
        if (bc == null) {
            return;
        }
        PlayerParticipant participant = bc.getPlayer(player);
        if (participant == null) {
            return;
        }
        PixelmonWrapper pw = participant.getPokemonFromUUID(this.pokemonUUID);
        if (pw == null) {
            return;
        }
        // buttonId % 4 sends a plain move and its Z-Move to the same slot. For example, buttonId 6
        // picks moveset slot 2, and because it is 4 or more it also asks for the Z-Move.
        Attack attack = pw.getMoveset().get(this.buttonId % 4);
        if (attack == null) {
            return;
        }

        // Targets are collected from the user's side first and then from the opposing side, each
        // in position order.
        List<PixelmonWrapper> targets = new ArrayList<>();
        // The length checks let a client send fewer than two sides; a side that is missing simply
        // adds no targets.
        if (this.targetted.length > 0) {
            addTargets(targets, bc.getTeamPokemon(participant), this.targetted[0]);
        }
        if (this.targetted.length > 1) {
            addTargets(targets, bc.getOpponentPokemon(participant), this.targetted[1]);
        }
        pw.setAttack(attack, targets, this.megaEvolving, this.dynamaxing);
        // This is set after setAttack. It is true only when a Z slot was chosen, the participant
        // may use Z-Moves, and no other Pokémon of the trainer has used or chosen one. For
        // example, buttonId 5 while a teammate is already flagged usingZ gives false, and the
        // slot-1 attack stays set without the Z flag.
        pw.usingZ = this.buttonId >= 4 && participant.canUseZMoves() && !usedZMove(participant, pw);
    }

    /**
     * A trainer uses one Z-Move a battle: one of its Pokémon has used it, or another one chose it
     * this turn.
     */
    private static boolean usedZMove(PlayerParticipant participant, PixelmonWrapper user) {
        for (PixelmonWrapper pw : participant.allPokemon) {
            // && binds tighter than ||, so a set zMove counts for any Pokémon, the user included,
            // while usingZ counts only on the others. As a result, the user choosing again in the
            // same turn is not blocked by its own earlier flag.
            if (pw.zMove != null || pw != user && pw.usingZ) {
                return true;
            }
        }
        return false;
    }

    private static void addTargets(List<PixelmonWrapper> targets, List<PixelmonWrapper> side, boolean[] chosen) {
        // The loop stops at the shorter of the flags and the side, and only positions flagged true
        // add a Pokémon.
        for (int i = 0; i < chosen.length && i < side.size(); i++) {
            if (chosen[i]) {
                targets.add(side.get(i));
            }
        }
    }
}
