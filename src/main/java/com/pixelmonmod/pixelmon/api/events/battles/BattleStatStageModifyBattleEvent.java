package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Fires whenever a {@link com.pixelmonmod.pixelmon.api.pokemon.Pokemon} has its Battle Stat Stage modifier changed
 * in a battle.
 */
public class BattleStatStageModifyBattleEvent extends BattleEvent
{
    protected final PixelmonWrapper source;
    protected final PixelmonWrapper target;
    protected final BattleStatsType stat;
    protected final int oldValue;
    /**
     * This is the only field that is not final, so that Pre listeners can replace the value the
     * battle will apply.
     */
    protected int newValue;

    /**
     * The constructor is protected, so only Pre and Post can be created.
     */
    protected BattleStatStageModifyBattleEvent(BattleController battleController, PixelmonWrapper source,
            PixelmonWrapper target, BattleStatsType stat, int oldValue, int newValue) {
        super(battleController);
        this.source = source;
        this.target = target;
        this.stat = stat;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public PixelmonWrapper getSource() {
        return this.source;
    }

    public PixelmonWrapper getTarget() {
        return this.target;
    }

    /**
     * @return The stat type
     */
    public BattleStatsType getStat() {
        return this.stat;
    }

    /**
     * @return The value of this stat before the modification
     */
    public int getOldValue() {
        return this.oldValue;
    }

    /**
     * @return The value of this stat after the modification
     */
    public int getNewValue() {
        return this.newValue;
    }

    /**
     * @return The difference in the stat (i.e. {@code getNewValue() - getOldValue()})
     */
    public int getAmount() {
        // This is derived from the current newValue. For example, old 1 and new 3 give +2. If a
        // Pre listener sets the new value to 0, the amount becomes -1.
        return this.newValue - this.oldValue;
    }

    /**
     * <p><i>Cancellable</i></p>
     * <p><i>Fires immediately before a Pixelmon's stat stage is changed</i></p>
     */
    @Cancelable
    public static class Pre extends BattleStatStageModifyBattleEvent
    {
        public Pre(BattleController battleController, PixelmonWrapper source, PixelmonWrapper target,
                BattleStatsType stat, int oldValue, int newValue) {
            super(battleController, source, target, stat, oldValue, newValue);
        }

        /**
         * Change the new value of the stat to be used instead of the originally calculated value.
         *
         * @param newValue The replacement value
         */
        public void setNewValue(int newValue) {
            // No range check is made here. Any int passed in becomes the value reported as the new
            // stage.
            this.newValue = newValue;
        }

        /**
         * The Post copies the current newValue, so it carries any override set by a Pre listener.
         * Call it after listeners have run, or the Post reports the original value.
         */
        public Post post() {
            return new Post(this.battleController, this.source, this.target, this.stat, this.oldValue, this.newValue);
        }
    }

    /**
     * <p><i>Fires immediately after a Pixelmon's stat stage is changed</i></p>
     */
    public static class Post extends BattleStatStageModifyBattleEvent
    {
        public Post(BattleController battleController, PixelmonWrapper source, PixelmonWrapper target,
                BattleStatsType stat, int oldValue, int newValue) {
            super(battleController, source, target, stat, oldValue, newValue);
        }
    }
}
