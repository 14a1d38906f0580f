package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Base of the Sky Drop statuses (the user carrying its target and the target being carried): both
 * are in the air until the end of the next turn, out of reach of most moves.
 */
public abstract class SkyDropBase extends StatusBase {

    public SkyDropBase(StatusType type) {
        super(type);
    }

    /** Whether the Pokémon is in the semi-invulnerable turn of Fly, Dig, Dive, Shadow Force or Sky Drop. */
    public static boolean isSemiInvulnerable(PixelmonWrapper pw) {
        // Includes both Sky Drop statuses, so the carrier and the carried Pokémon both count.
        return pw.hasStatus(StatusType.Flying, StatusType.UnderGround, StatusType.Submerged, StatusType.Vanish, StatusType.SkyDropped, StatusType.SkyDropping);
    }

    @Override
    public boolean stopsSwitching() {
        // Neither side of Sky Drop can switch out, by choice or by force.
        return true;
    }

    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper cause) {
        return true;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // The Pokémon's own moves are never blocked, and nothing is blocked without a chosen move.
        // Only the listed moves reach a Pokémon in the air.
        return user != pokemon && user.attack != null && !user.attack.isAttack(AttackRegistry.GUST, AttackRegistry.TWISTER, AttackRegistry.THUNDER, AttackRegistry.SKY_UPPERCUT, AttackRegistry.SMACK_DOWN, AttackRegistry.HURRICANE, AttackRegistry.THOUSAND_ARROWS);
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }
}
