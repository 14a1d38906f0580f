// Stand-in for Minecraft's MoveControl: working without physics (holds where the mob wants to go and how fast; each tick
// it takes the mob one step straight there: the speed modifier times the mob's movement speed, at most the rest of the way).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        this.f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() {
        if (this.f_24981_ != Operation.MOVE_TO) {
            return;
        }
        // The wish lasts one tick; the navigation sets it again while it has a path.
        this.f_24981_ = Operation.WAIT;
        double dx = this.f_24975_ - this.f_24974_.m_20185_();
        double dy = this.f_24976_ - this.f_24974_.m_20186_();
        double dz = this.f_24977_ - this.f_24974_.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = Math.min(distance, this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
        if (distance < 1.0E-7D || step <= 0.0D) {
            return;
        }
        if (dx * dx + dz * dz > 1.0E-7D) {
            // Yaw jumps straight to the heading; Minecraft turns at most 90 degrees a tick.
            this.f_24974_.m_146922_((float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F);
        }
        this.f_24974_.m_6478_(MoverType.SELF, new Vec3(dx / distance * step, dy / distance * step, dz / distance * step));
    }

    protected enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING
    }
}
