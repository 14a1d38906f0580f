package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SheerForce;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Base of the entry hazards (Spikes, Toxic Spikes, Stealth Rock, Sticky Web, Steelsurge). A hazard
 * is a team status: one instance is shared by every Pokémon of the side it was laid on, so its
 * layer count is the side's. A Pokémon entering that side gets {@link #applyEffectOnSwitch}.
 */
public abstract class EntryHazard extends StatusBase {

    /**
     * Stays between 1 and maxLayers; only the side's shared instance is ever incremented.
     */
    protected int numLayers = 1;
    /**
     * Set by the constructor of each hazard type, so it is never saved with the status.
     */
    protected final transient int maxLayers;

    public EntryHazard(StatusType type, int maxLayers) {
        super(type);
        this.maxLayers = maxLayers;
    }

    /** A fresh one-layer instance of this hazard. */
    protected abstract EntryHazard getNewInstance();

    /** Message when the first layer is laid on the side of target ("[target]'s team..."). */
    protected abstract String getFirstLayerMessage();

    /** Message when one more layer is laid (defaults to the first-layer message). */
    protected String getMultiLayerMessage() {
        return this.getFirstLayerMessage();
    }

    /** The hazard's effect on a Pokémon entering the side (damage, status, stat drop). */
    protected abstract void applyHazardEffect(PixelmonWrapper pw);

    /** AI weight of laying one more layer. */
    public int getAIWeight() {
        return 15;
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    public int getNumLayers() {
        return this.numLayers;
    }

    public int getMaxLayers() {
        return this.maxLayers;
    }

    /** Whether the hazard acts on Pokémon that are not on the ground (Stealth Rock, Steelsurge). */
    public boolean affectsAirborne() {
        return false;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Only status moves are handled here, and never against the user's own side. Damaging
        // moves lay their hazard in applyEffectAfterAllTargets.
        if (user.isSameTeam(target) || user.attack != null && user.attack.getAttackCategory() != AttackCategory.STATUS) {
            return;
        }
        // The failure message only comes from a status move used when the side already has the
        // most layers.
        if (!this.applyHazards(user, target) && user.attack != null && user.attack.getAttackCategory() == AttackCategory.STATUS) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        }
    }

    /** A damaging move (Ceaseless Edge, Stone Axe) lays the hazard on the foes' side once it hit, substitute or not, if the user is still standing. */
    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Needs a damaging move that succeeded and at least one opponent. A Sheer Force boost of a
        // move with a secondary effect suppresses the hazard.
        if (user.attack == null || user.attack.getAttackCategory() == AttackCategory.STATUS || user.attack.moveResult == null
                || !user.attack.moveResult.result.isSuccess() || user.getOpponentPokemon().isEmpty()
                || user.getBattleAbility() instanceof SheerForce sheerForce && sheerForce.powerModified && user.attack.getMove().hasSecondaryEffect()) {
            return;
        }
        // Any opponent stands for the foes' side, since the hazard is a team status shared by that
        // side.
        this.applyHazards(user, user.getOpponentPokemon().get(0));
    }

    /** Lays one layer of this hazard on the side of target; false if the side already has the most layers. */
    public boolean applyHazards(PixelmonWrapper user, PixelmonWrapper target) {
        // Finds the side's shared instance; this object is only the move's template and never
        // becomes side state.
        StatusBase existing = target.getStatus(this.type);
        if (existing instanceof EntryHazard hazard) {
            if (hazard.numLayers >= hazard.maxLayers) {
                return false;
            }
            hazard.numLayers++;
            user.bc.sendToAll(hazard.getMultiLayerMessage(), target.getNickname());
            return true;
        }
        // A fresh instance is added, so the move's effect object is never shared as the side's
        // status.
        EntryHazard hazard = this.getNewInstance();
        target.addTeamStatus(hazard, user);
        user.bc.sendToAll(hazard.getFirstLayerMessage(), target.getNickname());
        return true;
    }

    /** Heavy-Duty Boots and Magic Guard keep the Pokémon safe from hazards. */
    public boolean isUnharmed(PixelmonWrapper pw) {
        return pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.heavyDutyBoots || pw.getBattleAbility() instanceof MagicGuard;
    }

    @Override
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
        // Order of checks: fainted, then airborne (unless the hazard reaches airborne Pokémon),
        // then Heavy-Duty Boots, then Substitute.
        if (pw.isFainted()) {
            return;
        }
        if (!this.affectsAirborne() && !pw.isGrounded()) {
            return;
        }
        // Heavy-Duty Boots stop every hazard, including those that reach airborne Pokémon.
        if (pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.heavyDutyBoots) {
            return;
        }
        if (this.blockedBySubstitute(pw)) {
            return;
        }
        this.applyHazardEffect(pw);
    }

    /** A Substitute passed to the entering Pokémon (Baton Pass, Shed Tail) keeps the hazard's effect off it. */
    protected boolean blockedBySubstitute(PixelmonWrapper pw) {
        // Subclasses may override this to let their effect through a Substitute.
        return pw.hasStatus(StatusType.Substitute);
    }
}
