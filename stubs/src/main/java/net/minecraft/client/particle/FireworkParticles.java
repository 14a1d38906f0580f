// Stand-in for Minecraft's client FireworkParticles: plain (a firework burst places its sparks; nothing is drawn).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public class FireworkParticles {
    public static class Starter extends NoRenderParticle {
        public Starter(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            super(level, x, y, z);
            this.f_107215_ = xd;
            this.f_107216_ = yd;
            this.f_107217_ = zd;
        }

        public Vec3 getPos() {
            return new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
        }

        /**
         * This stub leaves the body empty, so no spark is ever made, while Minecraft's Starter
         * adds a spark particle here.
         */
        public void m_106767_(double x, double y, double z, double xd, double yd, double zd, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        }
    }
}
