// Stand-in for Minecraft's Abilities: plain (a player's abilities flags and speeds).
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    public boolean f_35938_ = true;
    private float flyingSpeed = 0.05F;
    private float walkingSpeed = 0.1F;

    /**
     * Unlike Minecraft, the flying and walking speeds are neither saved here nor read back.
     */
    public void m_35945_(CompoundTag tag) {
        CompoundTag abilities = new CompoundTag();
        abilities.m_128379_("invulnerable", this.f_35934_);
        abilities.m_128379_("flying", this.f_35935_);
        abilities.m_128379_("mayfly", this.f_35936_);
        abilities.m_128379_("instabuild", this.f_35937_);
        abilities.m_128379_("mayBuild", this.f_35938_);
        tag.m_128365_("abilities", abilities);
    }

    public void m_35950_(CompoundTag tag) {
        if (tag.m_128425_("abilities", 10)) {
            CompoundTag abilities = tag.m_128469_("abilities");
            this.f_35934_ = abilities.m_128471_("invulnerable");
            this.f_35935_ = abilities.m_128471_("flying");
            this.f_35936_ = abilities.m_128471_("mayfly");
            this.f_35937_ = abilities.m_128471_("instabuild");
            if (abilities.m_128425_("mayBuild", 1)) {
                this.f_35938_ = abilities.m_128471_("mayBuild");
            }
        }
    }
}
