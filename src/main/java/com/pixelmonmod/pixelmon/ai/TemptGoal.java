package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Vanilla Temptations Goal made to work with any entity */
public class TemptGoal extends Goal {
    /**
     * The mob this goal steers toward the tempting player; fixed at construction.
     */
    private Mob temptedEntity;

    /**
     * Player position captured when the goal starts or while the player is 6 or more blocks away,
     * used to detect the player moving once close.
     */
    private double targetX;
    private double targetY;
    private double targetZ;

    /**
     * Player rotation from the previous continue check, compared to detect sudden turns.
     */
    private double pRotX;

    private double pRotY;

    /** The player that is tempting the entity that is using this AI task. */
    private Player temptingPlayer;

    /**
     * A counter that is decremented each time the shouldExecute method is called. The shouldExecute method will always
     * return false if delayTemptCounter is greater than 0.
     */
    private int delayTemptCounter;

    /**
     * set to true while the mob is following the tempting player
     */
    private boolean isRunning;
    /**
     * When true, the goal stops if the player moves or turns while the mob is within 6 blocks.
     */
    private boolean scaredByPlayerMovement;
    /**
     * Swim setting saved before this goal forces swimming on, restored when it stops.
     */
    private boolean canSwim;

    public TemptGoal(Mob entity, boolean scaredByPlayerMovement) {
        this.temptedEntity = entity;
        this.scaredByPlayerMovement = scaredByPlayerMovement;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean m_8036_() {
        // While the cooldown set on stop is positive, each check spends one tick and refuses to
        // start.
        if(this.delayTemptCounter > 0) {
            --this.delayTemptCounter;
            return false;
        } else {
            // Nearest player within 10 blocks; the goal only starts if that player's main hand
            // holds a PixelmonItem whose causeTempt is true.
            this.temptingPlayer = temptedEntity.f_19853_.m_45930_(temptedEntity, 10);
            if(this.temptingPlayer == null || this.temptedEntity instanceof PixelmonEntity && ((PixelmonEntity) this.temptedEntity).battleController != null) {
                return false;
            } else {
                ItemStack itemstack = this.temptingPlayer.m_21205_();
                return itemstack != null && itemstack.m_41720_() instanceof PixelmonItem
                        ? ((PixelmonItem)(itemstack.m_41720_())).causeTempt()
                        : false;
            }
        }
    }


    public boolean m_8045_() {
        if(this.scaredByPlayerMovement) {
            // 36 is the squared distance, so this is within 6 blocks.
            if(this.temptedEntity.m_20280_(this.temptingPlayer) < 36) {
                // 0.01 squared distance means the player moved more than 0.1 blocks from the
                // recorded spot.
                if(this.temptingPlayer.m_20275_(this.targetX, this.targetY, this.targetZ) > 0.010000000000000002) {
                    return false;
                }

                // A pitch or yaw change above 5 degrees since the last check also scares the mob
                // off.
                if(Math.abs((double)this.temptingPlayer.m_146909_() - this.pRotX) > 5.0D || Math.abs((double)this.temptingPlayer.m_146908_() - this.pRotY) > 5.0D) {
                    return false;
                }
            } else {
                this.targetX = this.temptingPlayer.m_20185_();
                this.targetY = this.temptingPlayer.m_20186_();
                this.targetZ = this.temptingPlayer.m_20189_();
            }

            this.pRotX = (double)this.temptingPlayer.m_146909_();
            this.pRotY = (double)this.temptingPlayer.m_146908_();
        }

        // Continuing still requires the tempting item in hand and no cooldown.
        return this.m_8036_();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    public void m_8056_() {
        this.targetX = this.temptingPlayer.m_20185_();
        this.targetY = this.temptingPlayer.m_20186_();
        this.targetZ = this.temptingPlayer.m_20189_();
        this.isRunning = true;
        PathNavigation navigate = temptedEntity.m_21573_();
        if (navigate instanceof GroundPathNavigation) {
            // Swimming is enabled so the mob can follow through water; the prior setting is kept
            // for restoring.
            canSwim = navigate.m_26576_();
            ((GroundPathNavigation)navigate).m_7008_(true);
        } else if (navigate instanceof FlyingPathNavigation) {
            canSwim = navigate.m_26576_();
            ((FlyingPathNavigation)navigate).m_7008_(true);
        } //TODO: support water mobs?
    }

    @Override
    public void m_8041_() {
        this.temptingPlayer = null;
        this.temptedEntity.m_21573_().m_26573_();
        // 100 checks of cooldown before the goal can start again.
        this.delayTemptCounter = 100;
        this.isRunning = false;
        PathNavigation navigate = temptedEntity.m_21573_();
        if (navigate instanceof GroundPathNavigation) {
            ((GroundPathNavigation)navigate).m_7008_(canSwim);
        } else if (navigate instanceof FlyingPathNavigation) {
            ((FlyingPathNavigation)navigate).m_7008_(canSwim);
        } //TODO: support water mobs?
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void m_8037_() {
        this.temptedEntity.m_21563_().m_24960_(this.temptingPlayer, 30.0F, (float)this.temptedEntity.m_8132_());

        // 6.25 is 2.5 blocks squared; inside that the mob stops instead of crowding the player.
        if(this.temptedEntity.m_20280_(this.temptingPlayer) < 6.25D) {
            this.temptedEntity.m_21573_().m_26573_();
        } else {
            this.temptedEntity.m_21573_().m_5624_(this.temptingPlayer, this.temptedEntity.m_21051_(Attributes.f_22279_).m_22135_());
        }
    }

    /**
     * returns whether or not the mob is currently following the tempter
     */
    public boolean isRunning() {
        return this.isRunning;
    }
}
