package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.LevelUpEvent;
import com.pixelmonmod.pixelmon.api.pokemon.LearnMoveController;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQuery;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * A Pokemon's level and the experience it has gathered towards the next one.
 */
public class PokemonLevel {

    private final Pokemon pokemon;
    private int level = 1;
    /**
     * Experience gathered since reaching the current level.
     */
    private int experience = 0;
    @Nullable
    private ExperienceGainType lastLevelType = null;

    public PokemonLevel(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public int getPokemonLevel() {
        return this.level;
    }

    /**
     * Sets the level (at least 1) and clears the experience gathered into it.
     */
    public void setLevel(int level) {
        // Levels below 1 are raised to 1.
        this.level = Math.max(1, level);
        this.experience = 0;
    }

    public int getExperience() {
        return this.experience;
    }

    public void setExperience(int experience) {
        // Negative experience is stored as 0.
        this.experience = Math.max(0, experience);
    }

    /**
     * @return the experience still needed for the next level
     */
    public int getExpToNextLevel() {
        return this.pokemon.getForm().getExperienceGroup().getExpToNextLevel(this.level);
    }

    @Nullable
    public ExperienceGainType getLastLevelType() {
        return this.lastLevelType;
    }

    /**
     * Adds experience, levelling up as often as it reaches the next level. A Pokemon that does
     * not level, or is at the maximum level, gains nothing.
     *
     * @param bc the battle the experience was won in, or null
     */
    public void awardEXP(@Nullable BattleController bc, int exp, ExperienceGainType type) {
        int maxLevel = PixelmonConfigProxy.getGeneral().getMaxLevel();
        // Nothing happens, and no event is posted, for a Pokemon that does not level, for an
        // amount of 0 or less, or at the configured cap.
        if (!this.pokemon.doesLevel() || exp <= 0 || this.level >= maxLevel) {
            return;
        }
        ExperienceGainEvent event = new ExperienceGainEvent(bc, this.pokemon, exp, type);
        // Inside a battle the event goes through the battle's own posting, otherwise through the
        // global bus. If it is cancelled, no experience is added.
        if (bc != null ? bc.postEvent(event) : Pixelmon.EVENT_BUS.post(event)) {
            return;
        }
        // The amount comes from the event, so listeners may change it.
        this.experience += event.getExperience();
        // One award can cross several levels. The loop stops at the cap, or when the rest no
        // longer reaches the next level.
        while (this.level < maxLevel && this.experience >= this.getExpToNextLevel()) {
            // A cancelled Pre stops levelling but keeps the experience gathered, so it can stay
            // above what the next level needs.
            if (Pixelmon.EVENT_BUS.post(new LevelUpEvent.Pre(this.pokemon.getOwnerPlayer(), this.pokemon, type, this.level + 1))) {
                break;
            }
            // This must come before levelUp. The cost depends on this.level, and once the level
            // has risen it would charge the next level's cost.
            this.experience -= this.getExpToNextLevel();
            this.levelUp(type, bc);
        }
        if (this.level >= maxLevel) {
            // At the cap any leftover experience is dropped.
            this.experience = 0;
        }
        this.pokemon.markDirty(EnumUpdateType.Stats, EnumUpdateType.HP);
    }

    /**
     * One level up: the stats grow (the health gained is added; in a battle the owner is shown them), the moves of the new level are
     * learned or offered, and a level evolution that now passes is started.
     */
    private void levelUp(ExperienceGainType type, @Nullable BattleController bc) {
        // Taken before the level and stats change, so the packet can show the before and after.
        PixelmonStatsData statsBefore = new PixelmonStatsData(this.pokemon);
        int oldMax = this.pokemon.getMaxHealth();
        this.level++;
        this.lastLevelType = type;
        this.pokemon.updateStats();
        // The rise in maximum health is added to the current health. A fainted Pokemon keeps its
        // health unchanged.
        int gained = this.pokemon.getMaxHealth() - oldMax;
        if (gained > 0 && !this.pokemon.isFainted()) {
            this.pokemon.setHealth(this.pokemon.getHealth() + gained);
        }
        // each level raises friendship: 5 below 100, 3 below 200, 2 from 200; a held Soothe Bell gives half as much again
        int friendship = this.pokemon.getFriendship();
        // Rounding with Soothe Bell is down: 5 becomes 7, 3 becomes 4, and 2 becomes 3.
        int friendshipGain = friendship < 100 ? 5 : friendship < 200 ? 3 : 2;
        if (this.pokemon.getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.sootheBell) {
            friendshipGain = friendshipGain * 3 / 2;
        }
        this.pokemon.increaseFriendship(friendshipGain);

        ServerPlayer owner = this.pokemon.getOwnerPlayer();
        if (bc != null && owner != null) {
            NetworkHelper.sendPacket(new LevelUpPacket(this.pokemon, statsBefore, new PixelmonStatsData(this.pokemon)), owner);
        }
        Moveset moveset = this.pokemon.getMoveset();
        // Only moves of the new level are checked, and known ones are skipped. With four moves the
        // owner is asked to choose; an ownerless Pokemon skips the move.
        for (ImmutableAttack attack : this.pokemon.getForm().getMoves().getMovesAtLevel(this.level)) {
            if (moveset.hasAttack(attack)) {
                continue;
            }
            if (moveset.size() < 4) {
                moveset.add(new Attack(attack));
            } else if (owner != null) {
                LearnMoveController.sendLearnMove(owner, this.pokemon.getUUID(), attack);
            }
        }
        this.pokemon.markDirty(EnumUpdateType.Moveset);
        Pixelmon.EVENT_BUS.post(new LevelUpEvent.Post(owner, this.pokemon, type, this.level));

        // During a battle, evolution waits until the battle ends.
        if (bc == null) {
            this.tryLevelEvolution();
        }
    }

    /**
     * Starts the first level evolution whose conditions pass. A Pokémon with an online owner gets an
     * evolution query (the owner's evolution screen asks to confirm; accepting evolves it), any other
     * evolves at once. The battle calls this for its Pokémon when it ends.
     *
     * @return whether an evolution was started
     */
    public boolean tryLevelEvolution() {
        // Eggs never evolve.
        if (this.pokemon.isEgg()) {
            return false;
        }
        // Evolutions are tried in list order, and only the first that passes is started.
        for (LevelingEvolution evolution : this.pokemon.getEvolutions(LevelingEvolution.class)) {
            if (evolution.canEvolve(this.pokemon, this.level)) {
                if (this.pokemon.getOwnerPlayer() != null) {
                    new EvolutionQuery(this.pokemon, evolution);
                } else {
                    evolution.doEvolution(this.pokemon, EvolveEvent.Constants.LEVELLING);
                }
                return true;
            }
        }
        return false;
    }
}
