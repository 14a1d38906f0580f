/*
 * Builds the wormhole skill, offered only to Ultra Beasts with one of three space moves. It adds a
 * WormholeEntity with LIFETIME ahead of the user and 1.5 blocks up.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.entities.WormholeEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.phys.Vec3;

/**
 * An Ultra Beast (or a Pokémon with a space move) opens an Ultra Wormhole in front of it.
 */
public class Wormhole {
    /**
     * Passed to each WormholeEntity, separate from the 6000-tick cooldown.
     */
    public static final int LIFETIME = 600;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("wormhole")
                .sprite(MoveSkillHelper.sprite("wormhole"))
                .setDefaultCooldownTicks(6000)
                .setAnyMoves("Spacial Rend", "Hyperspace Hole", "Photon Geyser")
                .setCondition(pokemon -> pokemon.isUltraBeast())
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    Vec3 look = user.m_20154_();
                    // Only the look vector's x and z are used, times 3, so looking up or down does
                    // not move the spawn point. A look of (1, 0, 0) puts it 3 along x and 1.5 up.
                    Vec3 pos = user.m_20182_().m_82520_(look.f_82479_ * 3, 1.5D, look.f_82481_ * 3);
                    user.m_9236_().m_7967_(new WormholeEntity(user.m_9236_(), pos.f_82479_, pos.f_82480_, pos.f_82481_, LIFETIME));
                    return 6000;
                });
    }
}
