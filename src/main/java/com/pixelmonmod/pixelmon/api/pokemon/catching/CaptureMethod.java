/*
 * Computes whether a thrown ball catches a Pokemon. calculateCapture builds a CaptureValues from a
 * catch rate (the form's rate as modified by the ball's logic) and a ball bonus. It then runs the
 * normal or raid pre-checks, chosen by whether raid is null, and returns the values as they are if
 * those fail. Otherwise it hands off to the abstract tryCapture. The default helpers share state
 * through CaptureValues: captureCalculation stores "A" and "B", criticalCaptureCheck reads "A" and
 * may flag a critical, and shakeCountCheck reads both plus that flag, so they must run in that
 * order.
 */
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

public interface CaptureMethod {
    /**
     * In statusEffectCheck these give a 2.5 multiplier and the minor list 1.5; any other status
     * gives 1.
     */
    List<StatusType> MAJOR_STATUSES = Lists.newArrayList (StatusType.Freeze, StatusType.Sleep);
    List<StatusType> MINOR_STATUSES = Lists.newArrayList (StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly, StatusType.Burn);

    /**
     * Attempts to capture the provided {@link CaptureHealth}.
     * 
     * @param health The {@link CaptureHealth health} in question.
     * @param pokeBall The {@link PokeBall} used in usage call.
     * @param pokeBallEntity The thrown {@link PokeBallEntity}, null if not an entity.
     * @param raid The {@link RaidData} stored via this. Null if not raiding.
     * @param thrower The {@link ServerPlayer} throwing this.
     * @param pokemon The {@link Pokemon} being threw at.
     * @param mode The {@link PokeBallMode} this uses.
     * @return A {@link CaptureValues} object with capture information.
     */
    default CaptureValues calculateCapture (CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, @Nullable RaidData raid, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        CaptureValues values = this.constructValues (pokeBall, pokeBallEntity, thrower, pokemon, mode);
        if (!(raid == null ? this.preCaptureChecks (values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode) : this.preRaidCaptureChecks (values, health, pokeBall, pokeBallEntity, raid, thrower, pokemon, mode)))
            return values;
        
        return this.tryCapture (values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
    }

    default int calculateCatchRate (PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokeBall.getLogic ().modifyCaptureRate (pokeBall, pokeBallEntity, pokemon, pokemon.getForm().getCatchRate ());
    }

    default double calculateBallBonus (PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) { 
        return pokeBall.getLogic ().getCatchBonus (pokeBall, pokeBallEntity, thrower, pokemon, mode);
    }

    default CaptureValues constructValues (PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        return new CaptureValues (this.calculateCatchRate (pokeBall, pokeBallEntity, thrower, pokemon, mode), this.calculateBallBonus (pokeBall, pokeBallEntity, thrower, pokemon, mode));
    }

    default boolean preCaptureChecks (CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Forge's post returns true when a listener cancels the event, so a cancelled StartCapture
        // fails the check. Beyond that, the target must not be a boss, must have a null m_269323_,
        // must be at or under PixelmonServerConfig.maxLevel and must not be flagged uncatchable.
        return !Pixelmon.EVENT_BUS.post (new CaptureEvent.StartCapture (thrower, health.getEntity (), pokeBallEntity, values)) && !health.getEntity ().getBossTier ().isBoss () && health.getEntity ().m_269323_() == null 
        && health.getEntity().getPokemon ().getPokemonLevel () <= PixelmonServerConfig.maxLevel && !health.getEntity ().isUncatchable ();
    }

    default boolean preRaidCaptureChecks (CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, RaidData raid, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Raid captures skip the boss and level tests and check only the event and the raid
        // player's possibleCatch flag.
        return !Pixelmon.EVENT_BUS.post (new CaptureEvent.StartRaidCapture (thrower, pokemon, raid, values)) && !health.getRaidPlayer ().possibleCatch.isUncatchable ();
    }

    default double statusEffectCheck (CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        // Without a wrapper the multiplier is 1 whatever the status; when hasWrapper is true but
        // the wrapper is null, the Pokemon's own status is used.
        if (health.hasWrapper ()) {
            PixelmonWrapper pw = health.getWrapper ();
            StatusType currentStatus = pw == null ? pokemon.getStatus ().type : pw.getPrimaryStatus ().type;
            if (MAJOR_STATUSES.contains (currentStatus))
                return 2.5;
            if (MINOR_STATUSES.contains (currentStatus))
                return 1.5;
        }

        return 1;
    }

    default void criticalCaptureCheck (CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        PlayerPartyStorage pps = StorageProxy.getPartyNow (thrower);
        double a = values.getVariable ("A");
        double am;
        int caught = pps.playerPokedex.countCaught ();
        // Tiers by Pokedex catches: 30 or fewer gives 0, so no critical is possible, then 0.5, 1,
        // 1.5, 2 and 2.5 times A. Example: 200 caught and A = 100 give 100, so c = floor(100 / 6)
        // = 16 without the charm, a 16 in 256 chance.
        if (caught <= 30)
            am = 0;
        else if (caught <= 150)
            am = a * 0.5;
        else if (caught <= 300)
            am = a;
        else if (caught <= 450)
            am = a * 1.5;
        else if (caught <= 600)
            am = a * 2;
        else
            am = a * 2.5;
        
        // The charm multiplier scales the tiered value before the division by 6.
        if (pps.getCatchingCharm ().isActive ())
            am *= PixelmonConfigProxy.getCharms ().getCatchingCharmMultiplier ();

        int c = (int)Math.floor (am / 6);
        if (RandomHelper.getRandom ().nextInt (256) < c)
            values.setCritical ();
    }

    default void captureCalculation (CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        double hpMax = health.getMaxHP ();
        double hpCurrent = health.getCurrentHP ();
        PixelmonWrapper pw = health.getWrapper ();
        // The battle wrapper's health, when present, overrides the CaptureHealth reading.
        if (pw != null)
            hpCurrent = pw.getHealth ();

        double bonusStatus = this.statusEffectCheck (values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
        // Example: max 100, current 50, catch rate 45, bonus 1 and status 1 give A = 200 * 45 /
        // 300 = 30. (255 / 30) to the quarter power is about 1.70748, which rounds to 6994 / 4096,
        // and floor(65536 / that) gives B = 38380, so each shake roll of 0 to 65535 passes about
        // 58.6% of the time.
        double a = ((3 * hpMax - 2 * hpCurrent) * values.getCatchRate () * values.getBallBonus ()) / (3 * hpMax) * bonusStatus;
        // A catch rate of 0 makes A 0 and 255 / A infinite, which drives B down to 0;
        // shakeCountCheck then grants no shakes.
        double b = Math.round (Math.pow (255 / a, 0.25) * 4096) / 4096.0;
        b = Math.floor (65536 / b);
        values.setVariable ("A", a);
        values.setVariable ("B", b);
    }

    default void shakeCountCheck (CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
        double a = values.getVariable ("A");
        double b = values.getVariable ("B");
        if (values.getCatchRate () > 0 && b != 0) {
            if (a < 255) {
                // All four shakes are rolled even after a miss; each roll at or under B adds one,
                // so the count is of successes rather than a run.
                for (int i = 0; i < 4; i++) {
                    int roll = RandomHelper.getRandom ().nextInt (65536);
                    if (roll <= b) {
                        values.addShake ();
                        // A critical capture ends on its first successful shake with setCaught(1)
                        // and skips the trySetCaught call below.
                        if (values.isCritical ()) {
                            values.setCaught(1);
                            return;
                        }
                    }
                }
            } else {
                // An A of 255 or more skips the rolls and grants all four shakes.
                values.setShakes (4);
            }
        }
        values.trySetCaught (4);     
    }

    CaptureValues tryCapture (CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode);
}
