package com.pixelmonmod.pixelmon.api.pokemon.catching;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Interface outlining a tidy method of implementing capture method code.
 */
public interface CaptureMethod {

    /**
     * Statuses giving the 2.5 multiplier in statusEffectCheck; MINOR_STATUSES gives 1.5, anything
     * else 1.
     */
    List<StatusType> MAJOR_STATUSES = Lists.newArrayList(StatusType.Freeze, StatusType.Sleep);
    List<StatusType> MINOR_STATUSES = Lists.newArrayList(StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly, StatusType.Burn);

    /**
     * Entrypoint method for the list of instructions which in turn create the variables in the CaptureValues object and determine if it was caught. The order goes:
     * <li>{@link #constructValues(PokeBall, PokeBallEntity, ServerPlayer, Pokemon, PokeBallMode)}</li>
     * <li>{@link #preCaptureChecks(CaptureValues, CaptureHealth, PokeBall, PokeBallEntity, ServerPlayer, Pokemon, PokeBallMode)} or {@link #preRaidCaptureChecks(CaptureValues, CaptureHealth, PokeBall, PokeBallEntity, RaidData, ServerPlayer, Pokemon, PokeBallMode)}</li>
     * <li>{@link #tryCapture(CaptureValues, CaptureHealth, PokeBall, PokeBallEntity, ServerPlayer, Pokemon, PokeBallMode)}</li>
     */
    default CaptureValues calculateCapture(CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, @Nullable RaidData raid, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Values are built before the checks so a StartCapture listener sees the catch rate and
        // ball bonus and can change them.
        CaptureValues values = constructValues(pokeBall, pokeBallEntity, thrower, pokemon, mode);
        // A null raid selects the entity path, which reads health.getEntity() and fails on a
        // raid-built CaptureHealth; a non-null raid reads health.getRaidPlayer().
        if (raid == null ? preCaptureChecks(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode) :
                preRaidCaptureChecks(values, health, pokeBall, pokeBallEntity, raid, thrower, pokemon, mode)) {
            return tryCapture(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        }
        // Returned unchanged when a pre-check fails, so the result is not marked caught.
        return values;
    }

    /**
     * Calculates the catch rate of the Pokéball before the catch attempt.
     *
     * @param pokeBall      The Poké Ball which the catch rate will be calculated.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon being captured.
     * @param mode          The Poké Ball mode chosen by the player for the Poké Ball.
     * @return the catch rate for the Poké Ball.
     */
    default int calculateCatchRate(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Individual Ball calculations
        return pokeBall.getLogic().modifyCaptureRate(pokeBall, pokeBallEntity, pokemon, pokemon.getForm().getCatchRate());
    }

    /**
     * Returns the catch bonus value for the type of Poké Ball against the specific Pokémon.
     *
     * @param pokeBall      The Poké Ball being used.
     * @param pokeBallEntity The entity version of the Poké Ball being thrown
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon being captured.
     * @param mode          The Poké Ball mode chosen by the player for the Poké Ball.
     * @return a double value of the number to multiply in the catch formula.
     */
    default double calculateBallBonus(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokeBall.getLogic().getCatchBonus(pokeBall, pokeBallEntity, thrower, pokemon, mode);
    }

    /**
     * Constructs the values class to provide commonly required values.
     */
    default CaptureValues constructValues(PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        return new CaptureValues(calculateCatchRate(pokeBall, pokeBallEntity, thrower, pokemon, mode),calculateBallBonus(pokeBall, pokeBallEntity, thrower, pokemon, mode));
    }

    /**
     * Checks in the default implementation of {@link #calculateCapture} whether a Pokémon outside of a raid can be captured.
     * <p>
     * The capture fails if the start capture event is cancelled, the Pokémon is a boss, has an owner, is above the
     * max level in {@link PixelmonServerConfig} or is flagged as uncatchable.
     *
     * @param pokeBall      The Poké Ball being used.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon being captured.
     * @param mode          The Poké Ball mode chosen by the player.
     * @return true if the Pokémon can be captured in this method. False will eject the user out of the {@code calculateCapture} method.
     */
    default boolean preCaptureChecks(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Order matters: the event is posted first, so listeners run even for bosses, owned or
        // uncatchable targets. Every later check dereferences the entity, so this path needs a
        // CaptureHealth built from an entity.
        return !Pixelmon.EVENT_BUS.post(new CaptureEvent.StartCapture(thrower, health.getEntity(), pokeBallEntity, values)) && !health.getEntity().getBossTier().isBoss() && health.getEntity().m_269323_() == null
                && health.getEntity().getPokemon().getPokemonLevel() <= PixelmonServerConfig.maxLevel && !health.getEntity().isUncatchable();
    }

    /**
     * Used in {@link #calculateCapture} for raids instead of {@link #preCaptureChecks(CaptureValues, CaptureHealth, PokeBall, PokeBallEntity, ServerPlayer, Pokemon, PokeBallMode)}.
     * <p>
     * The capture fails if the start raid capture event is cancelled or the raid player's possible catch is flagged as uncatchable.
     *
     * @param pokeBall      The Poké Ball being used.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon being captured.
     * @param mode          The Poké Ball mode chosen by the player.
     * @return true if the Pokémon can be captured in this method. False will eject the user out of the {@code calculateCapture} method.
     */
    default boolean preRaidCaptureChecks(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, RaidData raid, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // The event carries the Pokemon argument rather than an entity, since raid captures have
        // none.
        return !Pixelmon.EVENT_BUS.post(new CaptureEvent.StartRaidCapture(thrower, pokemon, raid, values)) && !health.getRaidPlayer().possibleCatch.isUncatchable();
    }

    /**
     * The return values of this method are multiplied into the Pokémon's catch rate in the formula on the basis of the status it has.
     * <p>
     * Any status not listed below counts as having no status.
     * <p>
     * The original mechanics return 2.5 if the Pixelmon is asleep or frozen, 1.5 if the Pixelmon is paralyzed, poisoned or burned, 1 otherwise, so you will want to keep these return types.
     *
     * @param pokeBall      The Poké Ball.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon.
     * @param mode          The Poké Ball mode field value.
     * @return the result of the status effect check as a number.
     */
    default double statusEffectCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // With no wrapper the result is always 1, so a status on the Pokemon alone is ignored; the
        // pokemon fallback below only runs if the wrapper is null despite hasWrapper.
        if (health.hasWrapper()) {
            PixelmonWrapper wrapper = health.getWrapper();
            StatusType currentStatus = wrapper == null ? pokemon.getStatus().type : wrapper.getPrimaryStatus().type;
            if (MAJOR_STATUSES.contains(currentStatus)) {
                return 2.5;
            }
            if (MINOR_STATUSES.contains(currentStatus)) {
                return 1.5;
            }
        }
        return 1;
    }

    /**
     * Rolls for a critical capture. The chance grows with the number of Pokémon the thrower has caught and is multiplied when the catching charm is active.
     *
     * @param values        The helper values for the catching procedure.
     * @param health        The health portion (current, max) of a Pokémon.
     * @param pokeBall      The Poké Ball.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon.
     * @param mode          The Poké Ball mode field value.
     */
    default void criticalCaptureCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Reads variable A, so captureCalculation must run before this check.
        PlayerPartyStorage partyStorage = StorageProxy.getPartyNow(thrower);
        double modifiedRate = values.getVariable("A");
        int caughtCount = partyStorage.playerPokedex.countCaught();
        double critValue;
        // Crit value scales with caught count: e.g. A = 120 with 200 caught gives 120, then
        // floor(120 / 6) = 20, a 20 in 256 chance per throw. 30 or fewer caught never crits.
        if (caughtCount <= 30) {
            critValue = 0;
        } else if (caughtCount <= 150) {
            critValue = modifiedRate * 0.5;
        } else if (caughtCount <= 300) {
            critValue = modifiedRate;
        } else if (caughtCount <= 450) {
            critValue = modifiedRate * 1.5;
        } else if (caughtCount <= 600) {
            critValue = modifiedRate * 2;
        } else {
            critValue = modifiedRate * 2.5;
        }
        if (partyStorage.getCatchingCharm().isActive()) {
            critValue *= PixelmonConfigProxy.getGeneral().getCatchingCharmMultiplier();
        }
        // Chance is out of 256; values of 256 or more always crit, and zero never does.
        int critChance = (int) Math.floor(critValue / 6);
        if (RandomHelper.getRandom().m_188503_(256) < critChance) {
            values.setCritical();
        }
    }

    /**
     * All catch formulas are applied in this method.
     * <p>
     * FirstShakeProbability (A) = [((3 x HP Max - 2 x HP Current) x Catch Rate x Ball Bonus) / (3 x HP Max)] x Status Bonus
     * <p>
     * ShakeProbability (B) = floor(65536 / (round((255 / A)^(1/4) x 4096) / 4096))
     *
     * @param pokeBall      The Poké Ball.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon.
     * @param mode          The Poké Ball mode field value.
     */
    default void captureCalculation(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Without a wrapper current HP is the constructor value, e.g. 1 for raids; in battle the
        // wrapper's live health overrides it.
        double hpMax = health.getMaxHP();
        double hpCurrent = health.getCurrentHP();
        final PixelmonWrapper wrapper = health.getWrapper();
        if (wrapper != null) {
            hpCurrent = wrapper.getHealth();
        }
        double bonusStatus = statusEffectCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        // Example: max 100, current 50, rate 45, bonus 1, no status gives (300 - 100) * 45 / 300 =
        // 30. Max HP of 0 divides by zero.
        double modifiedRate = (3 * hpMax - 2 * hpCurrent) * values.getCatchRate() * values.getBallBonus() / (3 * hpMax) * bonusStatus;
        // Fourth root of 255 / A, rounded to a multiple of 1/4096.
        double shakeThreshold = Math.round(Math.pow(255D / modifiedRate, 1D / 4) * 4096) / 4096D;
        // Each shake rolls a number below 65536 against this threshold.
        shakeThreshold = Math.floor(65536 / shakeThreshold);
        // Stored under A and B for criticalCaptureCheck and shakeCountCheck to read back.
        values.setVariable("A", modifiedRate);
        values.setVariable("B", shakeThreshold);
    }

    /**
     * Tests the values contained in the CaptureValues object and applies them to four rolls to see if the Pokémon gets jumping out shake by shake.
     *
     * @param pokeBall      The Poké Ball.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon.
     * @param mode          The Poké Ball mode field value.
     */
    default void shakeCountCheck(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        double modifiedRate = values.getVariable("A");
        double shakeThreshold = values.getVariable("B");
        // A zero catch rate or zero threshold skips all rolls, leaving shakes at 0 so
        // trySetCaught(4) fails.
        if (values.getCatchRate() > 0 && shakeThreshold != 0) {
            // A of 255 or more means a guaranteed catch, so all four shakes are granted without
            // rolling.
            if (modifiedRate < 255) {
                for (int i = 0; i < 4; i++) {
                    // Roll is 0 to 65535; with B near 65536 almost every roll passes.
                    int roll = RandomHelper.getRandom().m_188503_(65536);
                    if (roll <= shakeThreshold) {
                        values.addShake();
                        // A critical capture needs only one passing shake and is caught
                        // immediately.
                        if (values.isCritical()) {
                            values.setCaught(1);
                            return;
                        }
                    }
                }
            } else {
                values.setShakes(4);
            }
        }
        // Caught only when the shake count reaches 4.
        values.trySetCaught(4);
    }

    /**
     * Performs a catch attempt from start to finish. Besides the core catch formula, this method calls several other methods to determine if it is possible to capture and execute any desired pre or post catch calculations here.
     *
     * @param values        CaptureValues with basic information including if it was caught.
     * @param health        The health portion (current, max) of a Pokémon.
     * @param pokeBall      The Poké Ball.
     * @param thrower       The player who threw the Poké Ball. Use to access the player's capabilities including the party, bag and more.
     * @param pokemon       The Pokémon.
     * @param mode          The Poké Ball mode field value.
     * @return Results of the capture attempt.
     */
    CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode);

}
