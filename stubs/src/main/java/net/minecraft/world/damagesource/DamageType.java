// Stand-in for Minecraft's DamageType: plain (a kind of damage: message id, scaling, exhaustion).
package net.minecraft.world.damagesource;

public record DamageType(String f_268677_, DamageScaling f_268618_, float f_268734_) {
    public DamageType(String msgId, float exhaustion) {
        this(msgId, DamageScaling.WHEN_CAUSED_BY_LIVING_NON_PLAYER, exhaustion);
    }
}
