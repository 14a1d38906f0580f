/*
 * Builds the ground_birds move skill for Smack Down, Gravity and Thousand Arrows, with no target.
 * It collects every other ownerless, flying PixelmonEntity inside the user's bounding box grown by
 * RANGE. Each one is then landed through onLanding and marked grounded.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

/**
 * Smack Down and Gravity bring the wild flying Pokémon around down to the ground.
 */
public class GroundBirds {
    public static final double RANGE = 16;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("ground_birds")
                .sprite(MoveSkillHelper.sprite("ground_birds"))
                .setDefaultCooldownTicks(600)
                .setAnyMoves("Smack Down", "Gravity", "Thousand Arrows")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    List<PixelmonEntity> birds = user.m_9236_().m_6443_(PixelmonEntity.class, user.m_20191_().m_82400_(RANGE), bird -> bird != user && !bird.hasOwner() && bird.isFlying());
                    // If no such Pokémon is nearby the result is -1; otherwise it is 600, the
                    // default cooldown.
                    if (birds.isEmpty()) {
                        return -1;
                    }
                    for (PixelmonEntity bird : birds) {
                        bird.onLanding();
                        bird.grounded = true;
                    }
                    return 600;
                });
    }
}
