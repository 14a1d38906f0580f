package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

/**
 * Base of the weathers (Sunny, Rainy, Sandstorm, Hail, Snow, Mysterious Air Current). Only one
 * weather is on the field: adding one replaces the old one. An extreme weather (Desolate Land,
 * Primordial Sea, Delta Stream) can only be replaced by another extreme weather. turnsToGo of -1
 * means it lasts until removed. Read the active weather with
 * {@code bc.globalStatusController.getWeather()} (null while Cloud Nine / Air Lock is out).
 */
public abstract class Weather extends GlobalStatusBase {

    /**
     * -1 lasts until the weather is removed. Positive values count down each turn, and 0 or below
     * is never counted.
     */
    public int turnsToGo;
    /** The held item that makes the weather last 8 turns instead of 5 (null: none). */
    public transient EnumHeldItems weatherRock;
    public transient String langStart;
    public transient String langContinue;
    public transient String langEnd;
    /** Desolate Land / Primordial Sea / Delta Stream: normal weathers cannot replace it. */
    public boolean extreme;
    /** The weather hurts Pokémon at the end of each turn (Sandstorm, Hail). */
    public transient boolean damaging;

    public Weather(StatusType type, int turnsToGo, EnumHeldItems weatherRock, String langStart, String langContinue, String langEnd, boolean extreme, boolean damaging) {
        super(type);
        this.turnsToGo = turnsToGo;
        this.weatherRock = weatherRock;
        this.langStart = langStart;
        this.langContinue = langContinue;
        this.langEnd = langEnd;
        this.extreme = extreme;
        this.damaging = damaging;
    }

    /** A new instance of this weather lasting the given number of turns (-1: until removed). */
    protected abstract Weather getNewInstance(int turns);

    /** AI: how much user (and its side) profits from this weather against target; may be negative. */
    protected abstract int countBenefits(PixelmonWrapper user, PixelmonWrapper target);

    /** The weather set by a move: fails if the same weather is there or an extreme weather blocks it. */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // a Max Move has hit already: the same field effect up leaves it as it is
        if (!this.setWeather(user) && (user.attack == null || !user.attack.isMax)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        }
    }

    /**
     * Puts a new instance of this weather on the field for user (8 turns with the weather rock, 5
     * otherwise; extreme weathers last until removed) and sends the start message. Returns false if
     * the weather could not be set.
     */
    public boolean setWeather(PixelmonWrapper user) {
        BattleController bc = user.bc;
        // The weather is read even while an ability suppresses it, so a hidden weather still
        // blocks a repeat or a normal weather.
        Weather current = bc.globalStatusController.getWeatherIgnoreAbility();
        if (current != null) {
            // Fails when the type and the extreme flag both match. The same type with a different
            // extreme flag may replace it.
            if (current.type == this.type && current.extreme == this.extreme) {
                return false;
            }
            // A normal weather can never replace an extreme one. An extreme weather can replace
            // any other kind.
            if (current.extreme && !this.extreme) {
                return false;
            }
        }
        // Extreme weathers get -1 and never count down. The weather rock is ignored for them.
        int turns = this.extreme ? -1 : 5;
        if (!this.extreme && this.weatherRock != null && user.getUsableHeldItem().getHeldItemType() == this.weatherRock) {
            turns = 8;
        }
        Weather weather = this.getNewInstance(turns);
        // An empty start key sends no message, but the weather is still added.
        if (!weather.langStart.isEmpty()) {
            bc.sendToAll(weather.langStart, user.getNickname());
        }
        bc.globalStatusController.addGlobalStatus(weather);
        return true;
    }

    /** Counts down at the end of the turn, sends the continue or end message and runs the weather's turn effect. */
    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // With 5 turns, the continue message runs on four calls, and the fifth removes the
        // weather. With -1, this block is skipped every turn.
        if (this.turnsToGo > 0) {
            this.turnsToGo--;
            if (this.turnsToGo == 0) {
                global.removeGlobalStatus(this);
                if (this.langEnd != null && !this.langEnd.isEmpty()) {
                    global.bc.sendToAll(this.langEnd);
                }
                // On the ending turn, neither the continue message nor the turn effect runs.
                return;
            }
        }
        if (this.langContinue != null && !this.langContinue.isEmpty()) {
            global.bc.sendToAll(this.langContinue);
        }
        // getWeather is null while suppressed. The countdown still runs, but the damage step is
        // skipped.
        if (global.getWeather() == this) {
            this.applyRepeatedEffect(global.bc);
        }
    }

    /** The weather's effect at the end of each turn (damage of Sandstorm and Hail); only while not suppressed. */
    protected void applyRepeatedEffect(BattleController bc) {
    }

    @Override
    public StatusBase copy() {
        // The copy keeps the remaining turns, including -1.
        return this.getNewInstance(this.turnsToGo);
    }

    public int getTurnsToGo() {
        return this.turnsToGo;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // The AI gives no weight to a move that sets the weather already active.
        Weather current = pw.bc.globalStatusController.getWeather();
        if (current != null && current.type == this.type) {
            return;
        }
        int benefits = 0;
        // Benefits are summed over every ally and opponent pair, in both directions. With 2 allies
        // and 2 opponents there are 4 pairs. If each pair gives +1 to the ally and -0 back, the
        // total is 4, and the weight is raised by 40.
        for (PixelmonWrapper ally : pw.getTeamPokemon()) {
            for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
                benefits += this.countBenefits(ally, opponent);
                benefits -= this.countBenefits(opponent, ally);
            }
        }
        // A negative total is passed as it is.
        userChoice.raiseWeight(benefits * 10);
    }
}
