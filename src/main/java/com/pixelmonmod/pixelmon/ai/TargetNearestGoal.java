/*
 * Picks a target for a mob that has none. It scans in m_8037_ for the nearest player and, for mobs
 * that are not wild Pixelmon, for the first suitable nearby living entity in targetSorter order.
 * The first suitable hit is then looked at and set as the mob's target. m_8036_ only lets wild,
 * aggressive Pixelmon, and other mobs without a target, start, and only while wild aggression is
 * enabled in config. The goal keeps running until targetEntity is filled.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class TargetNearestGoal extends TargetGoal {

	/**
	 * Package-visible so the field-of-view subclass can set and read the chosen entity.
	 */
	LivingEntity targetEntity;
	private TargetSorter targetSorter;

	public TargetNearestGoal(Mob entity, float targetRange, boolean shouldCheckSight) {
		this(entity, targetRange, shouldCheckSight, false);
	}

	public TargetNearestGoal(Mob entity, float targetRange, boolean shouldCheckSight, boolean mustReach) {
		super(entity, targetRange, shouldCheckSight, mustReach);
		this.targetDistance = targetRange;
		this.targetSorter = new TargetSorter(this, entity);
		this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
	}

	public void setTargetDistance(float targetDistance) {
		this.targetDistance = targetDistance;
	}

	public boolean m_8036_() {
		if (this.taskOwner.m_5448_() != null)
			return false;
		if (this.taskOwner instanceof PixelmonEntity) {
			PixelmonEntity pokemon = (PixelmonEntity) this.taskOwner;
			if (pokemon.battleController != null || pokemon.hasOwner()
					|| pokemon.getAggression() != Aggression.AGGRESSIVE || !PixelmonConfigProxy.getEntity().isEnableWildAggression())
				return false;
		}
		return true;
	}

	@Override
	public void m_8056_() {
	}

	@Override
	public void m_8037_() {
		if (this.taskOwner == null) {
			return;
		}
	
		Player player = this.taskOwner.f_19853_.m_45930_(this.taskOwner, this.targetDistance);
		if (isSuitableTarget(player, false)) {
			this.targetEntity = player;
		}

		// A Pixelmon without an owner considers only the nearest player. Every other mob also
		// scans a box widened by targetDistance horizontally and 4 vertically. A suitable entity
		// from that scan replaces the player.
		if (!(this.taskOwner instanceof PixelmonEntity) || ((PixelmonEntity)this.taskOwner).m_269323_() != null) {
			List<LivingEntity> nearEntities = this.taskOwner.f_19853_.m_45976_(LivingEntity.class, this.taskOwner.m_20191_().m_82363_(this.targetDistance, 4, this.targetDistance));

			Collections.sort(nearEntities, this.targetSorter);
			for (LivingEntity entity : nearEntities) {
				if (isSuitableTarget(entity, false)) {
					this.targetEntity = entity;
					break;
				}
			}
		}

		// A chosen player that carries AVOIDANCE is not targeted; the parent's m_8041_ clears the
		// mob's target instead.
		if (this.targetEntity instanceof Player && this.targetEntity.m_21023_(EffectRegistration.AVOIDANCE.get())) {
			super.m_8041_();
		} else if (this.targetEntity != null) {
			this.taskOwner.m_21563_().m_24960_(this.targetEntity, 30.0F, 30.0F);
			this.taskOwner.m_6710_(this.targetEntity);
		}
	}

	/**
	 * Left empty, so stopping this goal does not clear the mob's target, unlike the parent's
	 * m_8041_.
	 */
	public void m_8041_() {
	}

	@Override
	public boolean m_8045_() {
		// Returns true only while nothing has been chosen, so the goal ends on the tick after a
		// target is set.
		return this.targetEntity == null;
	}
}
