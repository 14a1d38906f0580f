// Stand-in for Minecraft's DamageSources: plain (ready-made damage sources of the kinds this code uses).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;

public class DamageSources {
    private final DamageSource cactus = source("cactus", 0.1F);
    private final DamageSource genericKill = source("genericKill", 0.0F);

    public DamageSources() {
    }

    /**
     * The registry access is ignored; the game looks each damage type up in that registry.
     */
    public DamageSources(RegistryAccess registryAccess) {
    }

    private static DamageSource source(String msgId, float exhaustion) {
        return new DamageSource(Holder.m_205709_(new DamageType(msgId, exhaustion)));
    }

    public DamageSource m_269325_() {
        return this.cactus;
    }

    public DamageSource m_269341_() {
        return this.genericKill;
    }

    public DamageSource m_269075_(net.minecraft.world.entity.player.Player player) {
        return new DamageSource(Holder.m_205709_(new DamageType("player", 0.1F)), player);
    }
}
