/*
 * Drives poison damage outside battle from player movement. Each tick compares the player's
 * horizontal position with the last stored one and counts a step once the player has moved at
 * least one block. Every stepsToApplyEffects-th step then damages the poisoned Pokémon in the
 * party. Positions and step counts are kept per player UUID in concurrent maps that persist across
 * ticks.
 */
package com.pixelmonmod.pixelmon.api.pokemon.effects;

import com.pixelmonmod.pixelmon.api.config.OutsideEffectsConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import net.minecraft.server.level.ServerPlayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Effects of walking with a party outside battle (outside_effects.yml): every stepsToApplyEffects
 * blocks walked, each poisoned Pokémon loses an eighth of its max HP, at most poisonMaxDamage; at
 * 1 HP the poison wears off instead of fainting it.
 */
public class WalkingPassiveEffectTicker implements PassiveEffectTicker {
    /**
     * Last x and z where a step was counted; it only moves when a step is counted, so small
     * movements add up across ticks.
     */
    private final Map<UUID, double[]> lastPositions = new ConcurrentHashMap<>();
    /**
     * Running step count per player; it is never reset, and the modulo check below picks out every
     * Nth step.
     */
    private final Map<UUID, Integer> steps = new ConcurrentHashMap<>();

    @Override
    public void tick(ServerPlayer player, PlayerPartyStorage party) {
        OutsideEffectsConfig config = PixelmonConfigProxy.getOutsideEffects();
        // A null argument, a missing config or disabled outside effects end the tick without
        // touching the stored state.
        if (player == null || party == null || config == null || !config.isUseOutsideEffects()) {
            return;
        }
        UUID uuid = player.m_20148_();
        double x = player.m_20185_(), z = player.m_20189_();
        double[] last = this.lastPositions.get(uuid);
        // The first tick for a player only records the position and counts no step.
        if (last == null) {
            this.lastPositions.put(uuid, new double[]{x, z});
            return;
        }
        double dx = x - last[0], dz = z - last[1];
        // Squared distance is compared with 1 to avoid a square root: moving 0.6 on both x and z
        // gives 0.72, which is not yet a step.
        if (dx * dx + dz * dz < 1.0) {
            return;
        }
        // Stored before the battle check below, so distance covered during a battle, or while
        // m_7500_ is true, never counts as steps later.
        this.lastPositions.put(uuid, new double[]{x, z});
        if (BattleRegistry.getBattle(player) != null || player.m_7500_()) {
            return;
        }
        // merge starts a new player at 1, otherwise adds 1, and returns the new count.
        int stepCount = this.steps.merge(uuid, 1, Integer::sum);
        // A setting of zero or less turns the effect off and prevents a modulo by zero; with 10,
        // steps 10, 20, 30 and so on apply it.
        if (config.getStepsToApplyEffects() <= 0 || stepCount % config.getStepsToApplyEffects() != 0) {
            return;
        }
        for (Pokemon pokemon : party.getAll()) {
            if (pokemon == null || pokemon.isEgg() || pokemon.isFainted()) {
                continue;
            }
            StatusPersist status = pokemon.getStatus();
            // Only regular and badly poisoned Pokémon are affected; both take the same damage
            // here.
            if (status == null || (status.type != StatusType.Poison && status.type != StatusType.PoisonBadly)) {
                continue;
            }
            // At 1 HP or less the poison is cured instead of dealing damage.
            if (pokemon.getHealth() <= 1) {
                pokemon.setStatus(StatusPersist.getNoStatus());
            } else {
                // Example: max HP 90 gives 90 / 8 = 11, lowered to poisonMaxDamage if that is
                // smaller; max HP 7 gives 0, raised to 1.
                int damage = Math.min(config.getPoisonMaxDamage(), Math.max(1, pokemon.getMaxHealth() / 8));
                // The floor of 1 keeps walking from fainting the Pokémon: 5 HP taking 11 damage
                // ends at 1.
                pokemon.setHealth(Math.max(1, pokemon.getHealth() - damage));
                if (pokemon.getHealth() <= 1) {
                    // A Pokémon brought to 1 HP is cured at once instead of on the next counted
                    // step.
                    pokemon.setStatus(StatusPersist.getNoStatus());
                }
            }
        }
    }
}
