package com.pixelmonmod.pixelmon.api.pokemon;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateMovesetPacket;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Offers a move to a Pokemon that already knows four: the player is shown the replace-move screen,
 * and the move is only learned if the player answers for a move that was offered (and any
 * condition, such as paying for a TM, still holds).
 */
public class LearnMoveController {

    /**
     * Player UUID -> offers not yet answered. Every call adds an entry, including a repeat of the
     * same move for the same Pokemon.
     */
    private static final Map<UUID, List<LearnMoveQuery>> QUERIES = Maps.newConcurrentMap();

    public static void sendLearnMove(ServerPlayer player, UUID pokemonUUID, ImmutableAttack attack) {
        sendLearnMove(player, pokemonUUID, attack, p -> true);
    }

    public static void sendLearnMove(ServerPlayer player, UUID pokemonUUID, ImmutableAttack attack, Predicate<ServerPlayer> condition) {
        // Recorded before the screen is sent, so the player's answer can find its offer.
        QUERIES.computeIfAbsent(player.m_20148_(), uuid -> Lists.newArrayList()).add(new LearnMoveQuery(pokemonUUID, attack, condition));
        NetworkHelper.sendPacket(new OpenReplaceMoveScreenPacket(pokemonUUID, attack), player);
    }

    /**
     * @return a condition that takes the given stack from the player's inventory (or off hand), and
     * fails if the player does not have it
     */
    public static Predicate<ServerPlayer> itemCostCondition(ItemStack cost) {
        return player -> {
            // The first stack that holds the whole cost pays all of it. The cost is never split
            // across stacks.
            for (ItemStack stack : Iterables.concat(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) {
                if (ItemStack.m_150942_(stack, cost) && stack.m_41613_() >= cost.m_41613_()) {
                    stack.m_41774_(cost.m_41613_());
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * Answers an offer: puts the move in the given slot (or, with a slot of -1, declines it).
     *
     * @return whether the move was learned
     */
    public static boolean replaceMove(ServerPlayer player, UUID pokemonUUID, ImmutableAttack attack, int slot) {
        List<LearnMoveQuery> queries = QUERIES.get(player.m_20148_());
        // A player with no open offers cannot learn anything through this path.
        if (queries == null) {
            return false;
        }
        LearnMoveQuery query = null;
        for (LearnMoveQuery candidate : queries) {
            // Matched on both Pokemon and move, so an answer for a move that was not offered is
            // ignored. With duplicate offers, the first one is used.
            if (candidate.pokemonUUID.equals(pokemonUUID) && Objects.equals(candidate.attack, attack)) {
                query = candidate;
                break;
            }
        }
        if (query == null) {
            return false;
        }
        // The offer is used up before the slot and condition checks. A decline (-1) or a failed
        // answer cannot be replayed, and a new offer is needed.
        queries.remove(query);
        if (slot < 0 || slot > 3) {
            return false;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party == null ? null : party.find(pokemonUUID);
        // The condition is tested last, so its cost is only taken once everything else holds. A
        // Pokemon missing from the party, or one that already knows the move, costs nothing.
        if (pokemon == null || pokemon.getMoveset().hasAttack(attack) || !query.condition.test(player)) {
            return false;
        }
        // The chosen slot's old move is overwritten.
        pokemon.getMoveset().set(slot, new Attack(attack));
        pokemon.markDirty(EnumUpdateType.Moveset);
        // In a battle, the battle screen's moves too: the turn's came to it before this answer.
        BattleController bc = BattleRegistry.getBattle(player);
        PixelmonWrapper pw = bc == null ? null : bc.getPokemonFromUUID(pokemonUUID);
        if (pw != null) {
            NetworkHelper.sendPacket(new UpdateMovesetPacket(pw), player);
        }
        ChatHandler.sendChat(player, "pixelmon.stats.learnedmove", pokemon.getDisplayName(), attack.getTranslatedName());
        return true;
    }

    private static class LearnMoveQuery {
        private final UUID pokemonUUID;
        private final ImmutableAttack attack;
        private final Predicate<ServerPlayer> condition;

        private LearnMoveQuery(UUID pokemonUUID, ImmutableAttack attack, Predicate<ServerPlayer> condition) {
            this.pokemonUUID = pokemonUUID;
            this.attack = attack;
            this.condition = condition;
        }
    }
}
