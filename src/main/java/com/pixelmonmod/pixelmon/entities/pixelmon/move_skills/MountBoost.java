/*
 * Builds the mount_boost skill. When m_6688_ on the user is not null, it sets the move multiplier
 * to BOOST and recalculates move speed.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * A speed move used while ridden makes the Pokémon go faster until its rider gets off.
 */
public class MountBoost {
    /**
     * The factor handed to setMoveMultiplier.
     */
    public static final float BOOST = 1.4F;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("mount_boost")
                .sprite(MoveSkillHelper.sprite("mount_boost"))
                .setDefaultCooldownTicks(600)
                .setAnyMoves("Agility", "Extreme Speed", "Quick Attack", "Flame Charge")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    if (user.m_6688_() == null) {
                        return -1;
                    }
                    user.setMoveMultiplier(BOOST);
                    // Runs after the multiplier is set, so the new speed uses the new factor.
                    user.calcMoveSpeed();
                    return 600;
                });
    }
}
