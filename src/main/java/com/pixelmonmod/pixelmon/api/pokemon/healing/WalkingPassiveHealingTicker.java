/*
 * Gives party Pokémon small heals as the player walks. Each tick compares the player's horizontal
 * position with the last recorded point, and each move of at least one block counts as one step,
 * unless the player is in a battle. On a step, every non-egg Pokémon may be revived to 1 HP or
 * have its status cured, by the configured chances. On every Nth step, each Pokémon also gains 1
 * HP up to a capped share of its maximum. Both maps are keyed by player UUID and hold state across
 * ticks.
 */
package com.pixelmonmod.pixelmon.api.pokemon.healing;

import com.pixelmonmod.pixelmon.api.config.HealingConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import net.minecraft.server.level.ServerPlayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Heals party Pokémon a little as the player walks (outside battle), following the healing config:
 * each block walked is a step; each step may revive a fainted Pokémon or cure a status, and every
 * stepsToHealHealthPassively steps heals 1 HP, up to passiveHealingMaxHealthPercentage of max HP.
 */
public class WalkingPassiveHealingTicker implements PassiveHealingTicker {
    /**
     * Holds only x and z, so vertical movement never counts as a step.
     */
    private final Map<UUID, double[]> lastPositions = new ConcurrentHashMap<>();
    private final Map<UUID, Integer> steps = new ConcurrentHashMap<>();

    @Override
    public void tick(ServerPlayer player, PlayerPartyStorage party) {
        HealingConfig config = PixelmonConfigProxy.getHealing();
        if (config == null || !config.isUsePassiveHealer() || player == null || party == null) {
            return;
        }
        UUID uuid = player.m_20148_();
        double x = player.m_20185_(), z = player.m_20189_();
        double[] last = this.lastPositions.get(uuid);
        // A player's first tick only records the position.
        if (last == null) {
            this.lastPositions.put(uuid, new double[]{x, z});
            return;
        }
        double dx = x - last[0], dz = z - last[1];
        // A squared distance under 1 means less than one block. The stored point is not moved, so
        // slow walking adds up until the player is a block from it.
        if (dx * dx + dz * dz < 1.0) {
            return;
        }
        // The point is updated before the battle check, so movement during a battle is consumed
        // and never counted as steps later.
        this.lastPositions.put(uuid, new double[]{x, z});
        if (BattleRegistry.getBattle(player) != null) {
            return;
        }
        int stepCount = this.steps.merge(uuid, 1, Integer::sum);
        // A setting of zero or less turns HP healing off, which also avoids taking a modulo by
        // zero. With 10, every tenth step heals.
        boolean healHP = config.getStepsToHealHealthPassively() > 0 && stepCount % config.getStepsToHealHealthPassively() == 0;
        for (Pokemon pokemon : party.getAll()) {
            if (pokemon == null || pokemon.isEgg()) {
                continue;
            }
            int max = pokemon.getMaxHealth();
            // A revived Pokémon skips the rest of the loop, so the same step never also cures or
            // heals it.
            if (pokemon.isFainted()) {
                if (RandomHelper.getRandomChance(config.getChanceToRevivePassively())) {
                    pokemon.setHealth(1);
                }
                continue;
            }
            StatusPersist status = pokemon.getStatus();
            if (status != null && status.type != StatusType.None
                    && RandomHelper.getRandomChance(config.getChanceToHealStatusPassively())) {
                pokemon.setStatus(StatusPersist.getNoStatus());
            }
            if (healHP) {
                // For example, a max of 45 and a percentage of 0.5 give ceil(22.5) = 23. HP then
                // rises by 1 per healing step and stops at 23.
                int cap = (int) Math.ceil(max * config.getPassiveHealingMaxHealthPercentage());
                if (pokemon.getHealth() < cap) {
                    pokemon.setHealth(Math.min(cap, pokemon.getHealth() + 1));
                }
            }
        }
    }
}
