/*
 * Builds the rain_dance and sunny_day skills, which share setRaining. One passes true and the
 * other false to the level's raining flag.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Rain Dance brings rain; Sunny Day clears the sky.
 */
public class WeatherChanger {
    public static MoveSkill createRainMoveSkill() {
        return MoveSkill.builder("rain_dance")
                .sprite(MoveSkillHelper.sprite("rain_dance"))
                .setDefaultCooldownTicks(6000)
                .setAnyMoves("Rain Dance")
                .setBehaviourNoTarget((PixelmonEntity user) -> setRaining(user, true));
    }

    public static MoveSkill createSunMoveSkill() {
        return MoveSkill.builder("sunny_day")
                .sprite(MoveSkillHelper.sprite("sunny_day"))
                .setDefaultCooldownTicks(6000)
                .setAnyMoves("Sunny Day")
                .setBehaviourNoTarget((PixelmonEntity user) -> setRaining(user, false));
    }

    /**
     * Returns -1 when m_46471_ already matches the wanted state, so a use that would change
     * nothing fails. Otherwise it writes the flag through m_6106_ and returns 6000, the cooldown
     * of both skills.
     */
    private static int setRaining(PixelmonEntity user, boolean raining) {
        if (user.m_9236_().m_46471_() == raining) {
            return -1;
        }
        user.m_9236_().m_6106_().m_5565_(raining);
        return 6000;
    }
}
