/*
 * Rolls rewards from a weighted set. roll first adds the guaranteed reward when one is set. If
 * RandomHelper.getRandomChance accepts chanceOfAdditionalRewards, it then draws
 * RandomHelper.getRandomNumberBetween(min, max) extra entries, optionally only from entries that
 * pass a filter. Pools come from the Builder or from the codec, which maps an optional guaranteed
 * reward, the roll bounds, the chance and the weighted rewards to snake_case keys.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public class RewardPool<T> {

    private T guaranteedReward;
    private int rewardRollsMin;
    private int rewardRollsMax;
    private double chanceOfAdditionalRewards;
    private RandomWeightedSet<T> rewards;

    protected RewardPool(Builder<T> builder) {
        this.guaranteedReward = builder.guaranteedReward;
        this.rewardRollsMin = builder.rewardRollsMin;
        this.rewardRollsMax = builder.rewardRollsMax;
        this.rewards = builder.rewards;
        this.chanceOfAdditionalRewards = builder.chanceOfAdditionalRewards;
    }

    protected RewardPool(Optional<T> guaranteedReward, int rewardRollsMin, int rewardRollsMax, double chanceOfAdditionalRewards, RandomWeightedSet<T> rewards) {
        // An absent guaranteed reward is stored as null; roll skips it, and the codec getter turns
        // it back into an empty Optional.
        this.guaranteedReward = guaranteedReward.orElse(null);
        this.rewardRollsMin = rewardRollsMin;
        this.rewardRollsMax = rewardRollsMax;
        this.chanceOfAdditionalRewards = chanceOfAdditionalRewards;
        this.rewards = rewards;
    }

    public static <A> Codec<RewardPool<A>> codec(Codec<A> codec) {
        return RecordCodecBuilder.create(instance -> instance.group(
                codec.optionalFieldOf("guaranteed_reward").forGetter(o -> Optional.ofNullable(o.guaranteedReward)),
                Codec.INT.fieldOf("reward_rolls_min").forGetter(o -> o.rewardRollsMin),
                Codec.INT.fieldOf("reward_rolls_max").forGetter(o -> o.rewardRollsMax),
                Codec.DOUBLE.fieldOf("chance_of_additional_rewards").forGetter(o -> o.chanceOfAdditionalRewards),
                RandomWeightedSet.codec(codec).fieldOf("rewards").forGetter(o -> o.rewards)
        ).apply(instance, RewardPool::new));
    }

    /**
     * Perform a roll(s)
     */
    public List<T> roll(Predicate<T> filter) {
        List<T> rewards = new ArrayList<>();

        if (this.guaranteedReward != null) {
            rewards.add(this.guaranteedReward);
        }

        // One chance check gates the whole extra batch; if it fails, the list holds only the
        // guaranteed reward, if any.
        if (RandomHelper.getRandomChance(this.chanceOfAdditionalRewards)) {
            int rolls = RandomHelper.getRandomNumberBetween(this.rewardRollsMin, this.rewardRollsMax);

            if (filter == null) {
                for(int i = 0; i < rolls; i++) {
                    // Draws are made with replacement, so an entry can appear several times; if
                    // the rewards set is empty, getRandom returns null and nulls are added.
                    rewards.add(this.rewards.getRandom());
                }
            } else {
                // The filtered copy keeps the original weights, so the relative odds of surviving
                // entries are unchanged; weights 1, 1 and 2 with the third filtered out leave a
                // 50/50 draw.
                RandomWeightedSet<T> reconstructedSet = new RandomWeightedSet<>();

                for(Map.Entry<T, Double> entry : this.rewards.entrySet()) {
                    if (filter.test(entry.getKey())) {
                        reconstructedSet.add(entry.getKey(), entry.getValue());
                    }
                }

                // If the filter rejects every entry, no extra rewards are added at all.
                if (!reconstructedSet.isEmpty()) {
                    for (int i = 0; i < rolls; i++) {
                        rewards.add(reconstructedSet.getRandom());
                    }
                }
            }
        }

        return rewards;
    }

    public static <A> Builder<A> builder(A guaranteedReward) {
        // The builder starts with the given guaranteed reward; passing null yields a pool without
        // one.
        return new Builder<A>().guaranteedReward(guaranteedReward);
    }

    public static class Builder<A> {

        private A guaranteedReward;
        private int rewardRollsMin;
        private int rewardRollsMax;
        /**
         * The chance defaults to 1, while the min and max roll counts stay 0 unless set.
         */
        private double chanceOfAdditionalRewards = 1D;
        private RandomWeightedSet<A> rewards = new RandomWeightedSet<>();

        protected Builder() {}

        public Builder<A> guaranteedReward(A reward) {
            this.guaranteedReward = reward;
            return this;
        }

        public Builder<A> minRolls(int minRolls) {
            this.rewardRollsMin = minRolls;
            return this;
        }

        public Builder<A> maxRolls(int maxRolls) {
            this.rewardRollsMax = maxRolls;
            return this;
        }

        public Builder<A> rewards(RandomWeightedSet<A> rewards) {
            // The set is kept by reference and passed as is to the pool, so later additions to it
            // change the built pool's rewards.
            this.rewards = rewards;
            return this;
        }

        public Builder<A> chanceOfAdditionalRewards(double chanceOfAdditionalRewards) {
            this.chanceOfAdditionalRewards = chanceOfAdditionalRewards;
            return this;
        }

        public RewardPool<A> build() {
            return new RewardPool<>(this);
        }
    }
}
