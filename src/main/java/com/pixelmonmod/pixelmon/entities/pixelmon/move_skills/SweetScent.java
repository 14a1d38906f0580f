package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Sweet Scent lures a wild Pokémon of the sweetscent spawn sets (or, without any, of the standard
 * ones) out near the Pokémon.
 */
public class SweetScent {
    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("sweet_scent")
                .sprite(MoveSkillHelper.sprite("sweet_scent"))
                .setDefaultCooldownTicks(1200)
                .setAnyMoves("Sweet Scent")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    // The standard sets are tried only when the sweetscent try spawned nothing,
                    // since || stops at the first success; at most one Pokémon appears per use.
                    if (MoveSkillHelper.spawnFrom("sweetscent", user, user.m_20183_()) != null || MoveSkillHelper.spawnFrom("standard", user, user.m_20183_()) != null) {
                        return 1200;
                    }
                    return -1;
                });
    }
}
