/*
 * Holds StatChangeData, the animation data for stat arrows: which stat changed and by how many
 * stages. The data travels as two ints, the stat's ordinal then the stages, and is read back in
 * the same order into a new object. It reports EffectType.STAT_CHANGE, the kind the animation
 * adapter and packets use to find this class.
 */
package com.pixelmonmod.pixelmon.battles.attacks.animations.particles;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;

import net.minecraft.network.FriendlyByteBuf;

/**
 * The arrows shown when a stat goes up or down.
 */
public class AttackStatChange {

    public static class StatChangeData extends AttackAnimationData {
        public BattleStatsType stat = BattleStatsType.ATTACK;
        public int stages = 0;

        public StatChangeData() {
        }

        public StatChangeData(BattleStatsType stat, int stages) {
            this.stat = stat;
            this.stages = stages;
        }

        @Override
        public EffectType getEffectType() {
            return EffectType.STAT_CHANGE;
        }

        @Override
        public void writeToByteBuffer(FriendlyByteBuf buffer) {
            // The ordinal is sent rather than the name, so both sides must share the same
            // BattleStatsType order.
            buffer.writeInt(this.stat.ordinal());
            buffer.writeInt(this.stages);
        }

        @Override
        public AttackAnimationData readFromByteBuffer(FriendlyByteBuf buffer) {
            BattleStatsType[] values = BattleStatsType.values();
            // Java evaluates arguments left to right, so the first int read is the stat ordinal
            // and the second the stages, matching the write order. An out-of-range ordinal throws
            // ArrayIndexOutOfBoundsException, and the result is a new object, leaving this one
            // unchanged.
            return new StatChangeData(values[buffer.readInt()], buffer.readInt());
        }
    }
}
