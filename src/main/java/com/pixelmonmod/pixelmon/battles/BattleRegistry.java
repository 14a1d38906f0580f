/*
 * Keeps the running battles in a concurrent map keyed by index and answers which battle an index,
 * player or entity belongs to. startBattle builds a controller, and registerBattle gives it the
 * next index if it has none. updateBattles, run each tick, advances every live battle and prunes
 * ended ones, while endAllBattles forces every battle to end and empties the map. Lookups by
 * player or entity skip battles already marked ended, so a finished battle stops being found
 * before it is pruned.
 */
package com.pixelmonmod.pixelmon.battles;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * The running battles by index. Registered battles are ticked every server tick by
 * {@link BattleTickHandler}; look one up by index, player or Pokémon entity.
 */
public class BattleRegistry {

    private static final Map<Integer, BattleController> BATTLES = new ConcurrentHashMap<>();
    /**
     * Only read and bumped inside the synchronized registerBattle, which keeps two battles from
     * getting the same index.
     */
    private static int nextIndex = 0;

    /** Starts and registers a battle between two participants with default rules. */
    public static BattleController startBattle(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // Each single participant becomes a one-member team.
        return startBattle(new BattleParticipant[]{teamOne}, new BattleParticipant[]{teamTwo}, new BattleRules());
    }

    public static BattleController startBattle(BattleParticipant[] teamOne, BattleParticipant[] teamTwo, BattleRules rules) {
        BattleController bc = new BattleController(teamOne, teamTwo, rules);
        registerBattle(bc);
        return bc;
    }

    public static synchronized void registerBattle(BattleController bc) {
        // A negative index means the battle is not yet registered. A controller that already has
        // an index keeps it, so registering it again just puts it back under that key.
        if (bc.battleIndex < 0) {
            bc.battleIndex = nextIndex++;
        }
        BATTLES.put(bc.battleIndex, bc);
    }

    public static void deRegisterBattle(@Nullable BattleController bc) {
        if (bc != null) {
            // The two-argument remove deletes the entry only if it still maps to this controller,
            // so a stale controller cannot remove another battle stored under the same index.
            BATTLES.remove(bc.battleIndex, bc);
        }
    }

    @Nullable
    public static BattleController getBattle(int index) {
        return BATTLES.get(index);
    }

    /** The battle the player takes part in, or else the battle they watch as a spectator. */
    @Nullable
    public static BattleController getBattle(@Nullable Player player) {
        if (player == null) {
            return null;
        }
        for (BattleController bc : BATTLES.values()) {
            if (bc.battleEnded) {
                continue;
            }
            for (BattleParticipant participant : bc.participants) {
                // Players are matched by the m_20148_ value rather than by object, so a different
                // instance of the same player still finds the battle.
                if (participant instanceof PlayerParticipant playerParticipant && Objects.equals(playerParticipant.player.m_20148_(), player.m_20148_())) {
                    return bc;
                }
            }
        }
        // The spectator search is tried only when the player takes part in no live battle.
        return getSpectatedBattle(player);
    }

    /** The battle the entity (a Pokémon, a trainer or a player) takes part in. */
    @Nullable
    public static BattleController getBattle(@Nullable Entity entity) {
        if (entity == null) {
            return null;
        }
        // Players go through the player lookup, so watching a battle as a spectator also counts
        // for them.
        if (entity instanceof Player player) {
            return getBattle(player);
        }
        for (BattleController bc : BATTLES.values()) {
            if (!bc.battleEnded && bc.getParticipantForEntity(entity) != null) {
                return bc;
            }
        }
        return null;
    }

    /** The battle the player watches as a spectator. */
    @Nullable
    public static BattleController getSpectatedBattle(Player player) {
        for (BattleController bc : BATTLES.values()) {
            for (Spectator spectator : bc.spectators) {
                if (Objects.equals(spectator.getPlayer().m_20148_(), player.m_20148_())) {
                    return bc;
                }
            }
        }
        return null;
    }

    @Nullable
    public static BattleController getBattleByPokemon(PixelmonWrapper pw) {
        return pw.bc;
    }

    public static List<BattleController> getBattles() {
        return new ArrayList<>(BATTLES.values());
    }

    /** Ticks every registered battle (called each server tick). */
    public static void updateBattles() {
        // Iterates over a copy so that battles can be removed or ended during the loop.
        for (BattleController bc : Lists.newArrayList(BATTLES.values())) {
            if (bc.battleEnded) {
                BATTLES.remove(bc.battleIndex, bc);
                continue;
            }
            try {
                bc.update();
            } catch (Exception e) {
                // A battle that throws is logged and ended with BATTLE_ERROR, and the other
                // battles still tick this time.
                Pixelmon.LOGGER.error("Error ticking battle " + bc.battleIndex, e);
                bc.endBattle(BattleEndCause.BATTLE_ERROR);
            }
        }
    }

    /** Ends every battle (server stopping). */
    public static void endAllBattles() {
        for (BattleController bc : Lists.newArrayList(BATTLES.values())) {
            bc.endBattle(BattleEndCause.FORCE);
        }
        // The map is cleared after the loop, so no battle stays registered whatever endBattle did
        // with it.
        BATTLES.clear();
    }
}
