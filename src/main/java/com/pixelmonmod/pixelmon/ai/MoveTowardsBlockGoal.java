/*
 * Walks an owned Pixelmon toward a block picked for a move skill, and uses the skill once the
 * block is in range. All the decisions happen in m_8036_. It returns true only while the block is
 * still out of reach, and m_8056_ then paths toward the copied target coordinates. Because m_8045_
 * always returns false, each start issues a single path request, and m_8036_ is asked again later.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class MoveTowardsBlockGoal extends Goal {
    private PixelmonEntity pixelmon;
    /**
     * Destination used by m_8056_, copied from the entity's targetX/Y/Z each time m_8036_ passes
     * the owner and battle checks.
     */
    private double movePosX;
    private double movePosY;
    private double movePosZ;

    public MoveTowardsBlockGoal(PixelmonEntity pixelmon, float targetDistance) {
        this.pixelmon = pixelmon;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!this.pixelmon.hasOwner()) return false;
        if (this.pixelmon.skillId == null) return false;
        if (this.pixelmon.battleController != null) return false;
        // While the owner's player is in a battle, the goal refuses to start and calls
        // m_6710_(null) on the Pokémon first.
        if (this.pixelmon.m_269323_() != null && BattleRegistry.getBattle((ServerPlayer) this.pixelmon.m_269323_()) != null) {
            this.pixelmon.m_6710_(null);
            return false;
        }

        this.movePosX = this.pixelmon.targetX;
        this.movePosY = this.pixelmon.targetY;
        this.movePosZ = this.pixelmon.targetZ;
        MoveSkill moveSkill = MoveSkill.getMoveSkillByID(this.pixelmon.skillId);
        if (moveSkill != null && PixelmonConfigProxy.getExternalMoves().isAllowExternalMoves() && moveSkill.hasMoveSkill(this.pixelmon.getPokemon()) && !this.pixelmon.getPokemon().isMoveSkillCoolingDown(moveSkill)) {
            double distanceSq = this.pixelmon.m_20275_(this.pixelmon.targetX, this.pixelmon.targetY, this.pixelmon.targetZ);
            // Squared distances are compared, which avoids a square root. With range 5 the limit
            // is 25, so a block 4 away (16) gets the skill at once, while one 6 away (36) makes
            // the goal start and walk.
            if (distanceSq < moveSkill.range() * moveSkill.range()) {
                BlockPos pos = new BlockPos(this.pixelmon.targetX, this.pixelmon.targetY, this.pixelmon.targetZ);
                Direction facing = this.pixelmon.targetSide;
                Tuple<BlockPos, Direction> tup = new Tuple(pos, facing);
                moveSkill.onUsed(this.pixelmon, tup, MoveSkill.TargetType.BLOCK);
                // Clearing skillId makes later m_8036_ calls fail at the skillId check, so the
                // skill fires once per request. The path is then pointed at the Pokémon's own
                // position so it stays put.
                this.pixelmon.skillId = null;
                this.pixelmon.m_6710_(null);
                this.movePosX = this.pixelmon.m_20185_();
                this.movePosY = this.pixelmon.m_20186_();
                this.movePosZ = this.pixelmon.m_20189_();
                this.pixelmon.m_21573_().m_26519_(this.movePosX, this.movePosY, this.movePosZ, (float)this.pixelmon.m_21051_(Attributes.f_22279_).m_22135_());
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    public void m_8041_() {
    }

    public void m_8056_() {
        this.pixelmon.m_21573_().m_26519_(this.movePosX, this.movePosY, this.movePosZ, (float)this.pixelmon.m_21051_(Attributes.f_22279_).m_22135_());
    }
}
