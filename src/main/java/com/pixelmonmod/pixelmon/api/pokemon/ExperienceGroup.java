package com.pixelmonmod.pixelmon.api.pokemon;

/**
 * The growth rate curves: how much total experience a Pokemon needs to reach each level.
 */
public enum ExperienceGroup {
    ERRATIC {
        @Override
        protected double getRawExpForLevel(int n) {
            // At level 10, 1000 * 90 / 50 = 1800.
            if (n < 50) return n * n * n * (100 - n) / 50.0;
            if (n < 68) return n * n * n * (150 - n) / 100.0;
            // The floor applies before the final division. At level 80, (1911 - 800) / 3 = 370.33
            // floors to 370, giving 512000 * 370 / 500 = 378880.
            if (n < 98) return n * n * n * Math.floor((1911 - 10 * n) / 3.0) / 500.0;
            return n * n * n * (160 - n) / 100.0;
        }
    },
    FAST {
        @Override
        protected double getRawExpForLevel(int n) {
            return 4.0 * n * n * n / 5.0;
        }
    },
    MEDIUM_FAST {
        @Override
        protected double getRawExpForLevel(int n) {
            return (double) n * n * n;
        }
    },
    MEDIUM_SLOW {
        @Override
        protected double getRawExpForLevel(int n) {
            // This curve is negative at level 1 (1.2 - 15 + 100 - 140 = -53.8), which is why level
            // 1 returns 0 and the result is clamped. Level 2 gives 9.6, floored to 9.
            return 6.0 / 5.0 * n * n * n - 15.0 * n * n + 100.0 * n - 140.0;
        }
    },
    SLOW {
        @Override
        protected double getRawExpForLevel(int n) {
            return 5.0 * n * n * n / 4.0;
        }
    },
    FLUCTUATING {
        @Override
        protected double getRawExpForLevel(int n) {
            if (n < 15) return n * n * n * (Math.floor((n + 1) / 3.0) + 24) / 50.0;
            if (n < 36) return n * n * n * (n + 14) / 50.0;
            return n * n * n * (Math.floor(n / 2.0) + 32) / 50.0;
        }
    };

    protected abstract double getRawExpForLevel(int level);

    /**
     * @return the total experience needed to reach the level; level 1 needs none
     */
    public int getExpForLevel(int level) {
        if (level <= 1) {
            return 0;
        }
        // Fractions are floored. Any negative raw value reads as 0.
        return Math.max(0, (int) Math.floor(this.getRawExpForLevel(level)));
    }

    /**
     * @return the experience needed to go from the level to the next one
     */
    public int getExpToNextLevel(int level) {
        // At least 1, so passing a level never needs zero experience. MEDIUM_FAST at level 10
        // needs 1331 - 1000 = 331.
        return Math.max(1, this.getExpForLevel(level + 1) - this.getExpForLevel(level));
    }
}
