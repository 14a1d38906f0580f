/*
 * Keeps a Pixelmon in its flying behaviour: it can start whenever the mob has flying parameters,
 * and continues only while those exist and a battle is running.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

public class BattleHoverGoal extends FlyingPersistentGoal {
    public BattleHoverGoal(PixelmonEntity pixelmon) {
        super(pixelmon);
    }

    @Override
    public boolean m_8036_() {
        return pixelmon.getFlyingParameters() != null;
    }

    @Override
    public boolean m_8045_() {
        return this.m_8036_() && pixelmon.battleController != null;
    }
}
