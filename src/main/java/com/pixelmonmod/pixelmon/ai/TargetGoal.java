/*
 * Abstract base for goals that pick and keep a living target. Subclasses call isSuitableTarget to
 * filter candidates. It applies one set of rules to Pixelmon with an owner and another to wild
 * ones, and can also require a path to the target through a short-lived reachability cache filled
 * by canReach. m_8045_ keeps the target while it stays valid, m_8056_ resets the cache and the
 * sight counter, and m_8041_ clears the owner's target via m_6710_(null).
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.AggressionEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQueryList;
import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;
import com.pixelmonmod.pixelmon.listener.RepelHandler;

import java.util.EnumSet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public abstract class TargetGoal extends Goal  {
	protected Mob taskOwner;
	protected float targetDistance;
	protected boolean shouldCheckSight;
	private boolean mustReach;
	private int reachCache = 0;
	/**
	 * Number of isSuitableTarget calls left before reachCache is forgotten. canReach sets it to 10
	 * to 14. The cached result is shared by whichever entities are checked until it expires.
	 */
	private int reachCacheTime = 0;
	/**
	 * Consecutive m_8045_ calls in which a sight-checked target was not sensed; it resets to 0 as
	 * soon as the target is sensed again.
	 */
	private int unseenTicks = 0;

	public TargetGoal(PixelmonEntity entity, float targetDistance, boolean shouldCheckSight) {
		this(entity, targetDistance, shouldCheckSight, false);
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	public TargetGoal(Mob entity, float targetDistance, boolean shouldCheckSight, boolean mustReach) {
		this.taskOwner = entity;
		this.targetDistance = targetDistance;
		this.shouldCheckSight = shouldCheckSight;
		this.mustReach = mustReach;
	}

	@Override
	public boolean m_8045_() {
		if (this.taskOwner instanceof PixelmonEntity) {
			PixelmonEntity pokemon = (PixelmonEntity) this.taskOwner;
			// A Pixelmon in a battle or with a boss tier never keeps a target through this goal.
			if (pokemon.battleController != null || pokemon.getBossTier().isBoss()) {
				return false;
			}
		}
		LivingEntity target = this.taskOwner.m_5448_();
		// For server players the distance and sight checks are skipped. The target is kept unless
		// m_7500_ or m_5833_ is true, or the player has a pending EvolutionQueryList entry.
		if (target instanceof ServerPlayer) {
			if (((Player) target).m_7500_() || target.m_5833_()) {
				return false;
			}
			return EvolutionQueryList.get((ServerPlayer) target) == null;
		} else
			if (target == null || !target.m_6084_() || this.taskOwner.m_20280_(target) > (this.targetDistance * this.targetDistance)) {
			return false;
		} else {
			if (this.shouldCheckSight) {

				if (this.taskOwner.m_21574_().m_148306_(target)) {
					this.unseenTicks = 0;
				} else if (++this.unseenTicks > 60) {
					return false;
				}

			}
			return true;
		}
	}
	
	@SuppressWarnings("unused")
	private boolean checkAngle(LivingEntity target){
		// Compares the look vector with the vector from the target to this mob. For look (1,0,0)
		// and a target 5 blocks along +x, that vector is (-5,0,0), the dot product is -5 and
		// acos(-1) is π. The result is true, because the angle must lie within 0.2 rad of π,
		// meaning the target is almost straight ahead.
		Vec3 look = this.taskOwner.m_20252_(1.0F);
		Vec3 toTarget = new Vec3(this.taskOwner.m_20185_() - target.m_20185_(), this.taskOwner.m_20186_() - target.m_20186_(), this.taskOwner.m_20189_() - target.m_20189_());
		double top = look.f_82479_ * toTarget.f_82479_ + look.f_82480_ * toTarget.f_82480_ + look.f_82481_ * toTarget.f_82481_;
		double A = Math.sqrt(Math.pow(look.f_82479_, 2) + Math.pow(look.f_82480_, 2) + Math.pow(look.f_82481_, 2));
		double B = Math.sqrt(Math.pow(toTarget.f_82479_, 2) + Math.pow(toTarget.f_82480_, 2) + Math.pow(toTarget.f_82481_, 2));

		double angle = Math.acos(top / (A * B));
		return Math.abs(angle - Math.PI) <= 0.2D;
	}

	/**
	 * Execute a one shot task or start executing a continuous task
	 */
	@Override
	public void m_8056_() {
		this.reachCache = 0;
		this.reachCacheTime = 0;
		this.unseenTicks = 0;
	}

	/**
	 * Resets the task
	 */
	public void m_8041_() {
        this.taskOwner.m_6710_(null);
	}

	/**
	 * Updates the task
	 */
	@Override
	public void m_8037_() {
		// Drops a player target as soon as it gains the AVOIDANCE effect, even while the goal is
		// still running.
		if (this.taskOwner.m_5448_() instanceof Player && this.taskOwner.m_5448_().m_21023_(EffectRegistration.AVOIDANCE.get())) {
			m_8041_();
		}
	}

	protected boolean isSuitableTarget(LivingEntity entity, boolean targetInvulnerable) {
		if (entity == null) return false;
		if (!(entity instanceof PixelmonEntity || entity instanceof Player)) return false;
		if (entity == this.taskOwner) return false;
		if (!entity.m_6084_()) return false;
		if (entity.m_21023_(EffectRegistration.AVOIDANCE.get())) return false;

		Entity thisOwner = null;
		if (this.taskOwner instanceof PixelmonEntity) {
			thisOwner = ((PixelmonEntity)this.taskOwner).m_269323_();
		}

		// With an owner: Pokémon of the same owner, Pokémon that have a spawner, and the owner
		// itself are all rejected.
		if (thisOwner != null) {
			if (entity instanceof PixelmonEntity) {
				PixelmonEntity targetPokemon = (PixelmonEntity) entity;

				if (targetPokemon.m_269323_() == thisOwner || targetPokemon.spawner != null) return false;
			}

			if (entity == ((TamableAnimal)this.taskOwner).m_269323_()) return false;
		} else {
			// Wild case: a player whose f_35934_ ability flag is set is rejected unless
			// targetInvulnerable is true. A server player also needs at least one able party
			// member.
			if (entity instanceof Player && !targetInvulnerable && ((Player) entity).m_150110_().f_35934_)	return false;
			if (entity instanceof ServerPlayer) {
				PlayerPartyStorage storage = StorageProxy.getPartyNow((ServerPlayer) entity);
				if (storage.countAblePokemon() < 1) return false;
				if (RepelHandler.hasRepel((ServerPlayer) entity) && this.taskOwner instanceof PixelmonEntity) {
					// Under a repel, a wild Pokémon ignores players whose strongest party member
					// outranks it. With a highest level of 30, a level 25 wild is rejected, while
					// a level 30 wild may still target.
					int highestLevel = storage.getHighestLevel();
					if (highestLevel > ((PixelmonEntity) this.taskOwner).getLvl().getPokemonLevel()) return false;
				}

				// A posted AggressionEvent that returns true vetoes the target.
				if (Pixelmon.EVENT_BUS.post(new AggressionEvent(this.taskOwner, (ServerPlayer) entity))) {
					return false;
				}
			}
		}

		if (this.shouldCheckSight && !this.taskOwner.m_21574_().m_148306_(entity)) return false;

		if (this.mustReach) {
			// Cached reachability: 0 = unknown, 1 = reachable, 2 = unreachable
			if (--this.reachCacheTime <= 0) this.reachCache = 0;
			if (this.reachCache == 0) this.reachCache = this.canReach(entity) ? 1 : 2;
			if (this.reachCache == 2) return false;
		}

		if (entity instanceof ServerPlayer) {
			if (((Player) entity).m_7500_() || entity.m_5833_()) {
				// A creative or spectator player also clears any current target through m_8041_,
				// not just fails the check.
				this.m_8041_();
				return false;
			}
			return EvolutionQueryList.get((ServerPlayer) entity) == null;
		}
		return true;
	}

	/**
	 * If the entity can walk to the entity or is close enough to melee them.
	 *
	 * @param entity the entity to reach
	 * @return True if the entity can be reached or if the entity is close enough to meleeTarget
	 */
	private boolean canReach(LivingEntity entity) {
		reachCacheTime = 10 + RandomHelper.getRandom().nextInt(5);

		// Reachable means the path's final node ends near the entity horizontally; a missing path
		// or a missing end node counts as unreachable.
		Path path = this.taskOwner.m_21573_().m_6570_(entity, 0);
        if (path == null) return false;
		Node point = path.m_77395_();
        if (point == null) return false;
		int i = (point.f_77271_) - Mth.m_14107_(entity.m_20185_());
		int j = (point.f_77273_) - Mth.m_14107_(entity.m_20189_());
        // Integer offsets give 0, 1 or 2 within the 2.25 limit. An end node one block off
        // diagonally (1+1=2) passes, while two blocks off in a straight line (4) fails.
        return (i * i + j * j) <= 2.25D;
	}
}
