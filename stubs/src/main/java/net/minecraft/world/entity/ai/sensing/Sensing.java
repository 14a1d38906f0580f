// Stand-in for Minecraft's Sensing: plain (whether a mob can see another; without blocks to check, everything in range is seen).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean m_148306_(Entity entity) {
        return entity.m_9236_() == this.mob.m_9236_();
    }
}
