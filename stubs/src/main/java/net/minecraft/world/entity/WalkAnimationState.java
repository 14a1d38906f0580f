// Stand-in for Minecraft's WalkAnimationState: plain (walk animation speed and position).
package net.minecraft.world.entity;

public class WalkAnimationState {
    /**
     * Never changed here, so both give 0; Minecraft updates them.
     */
    private float speedOld;
    private float speed;
    private float position;

    public float m_267711_(float partialTicks) {
        return this.speedOld + (this.speed - this.speedOld) * partialTicks;
    }

    public float m_267590_(float partialTicks) {
        return this.position - this.speed * (1.0F - partialTicks);
    }
}
