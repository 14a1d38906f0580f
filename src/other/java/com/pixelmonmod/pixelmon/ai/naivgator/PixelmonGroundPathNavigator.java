/*
 * Subclasses GroundPathNavigator to change how a mob follows its path field_75514_c. Each
 * func_75501_e call bumps field_75510_g and then runs either func_75508_h or a height check. It
 * then sends the debug packet and, if func_75500_f still reports false, gives the path's current
 * point and speed field_75511_d to the mob's func_70605_aq() controller. func_75508_h and
 * func_234112_b_ decide when func_75875_a is called on the path.
 */
package com.pixelmonmod.pixelmon.ai.naivgator;

import net.minecraft.entity.MobEntity;
import net.minecraft.network.DebugPacketSender;
import net.minecraft.pathfinding.GroundPathNavigator;
import net.minecraft.pathfinding.WalkNodeProcessor;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.world.World;

public class PixelmonGroundPathNavigator extends GroundPathNavigator {
    public PixelmonGroundPathNavigator(MobEntity mobEntity, World world) {
        super(mobEntity, world);
    }

    @Override
    public void func_75501_e() {
        ++this.field_75510_g;
        if (this.field_188562_p) {
            this.func_188554_j();
        }

        if (!this.func_75500_f()) {
            if (this.func_75485_k()) {
                this.func_75508_h();
            } else if (this.field_75514_c != null && !this.field_75514_c.func_75879_b()) {
                Vector3d vector3d = this.func_75502_i();
                Vector3d vector3d1 = this.field_75514_c.func_75878_a(this.field_75515_a);
                // func_75875_a runs only if the mob's y exceeds the point's y, func_233570_aj_ is
                // false, and x and z match after func_76128_c.
                if (vector3d.field_72448_b > vector3d1.field_72448_b && !this.field_75515_a.func_233570_aj_() && MathHelper.func_76128_c(vector3d.field_72450_a) == MathHelper.func_76128_c(vector3d1.field_72450_a) && MathHelper.func_76128_c(vector3d.field_72449_c) == MathHelper.func_76128_c(vector3d1.field_72449_c)) {
                    this.field_75514_c.func_75875_a();
                }
            }

            DebugPacketSender.func_218803_a(this.field_75513_b, this.field_75515_a, this.field_75514_c, this.field_188561_o);
            // Checked again because func_75508_h or the check above can call func_75875_a on the
            // path in this same tick.
            if (!func_75500_f()) {
                Vector3d vector3d = this.field_75514_c.func_75878_a(this.field_75515_a);
                BlockPos blockpos = new BlockPos(vector3d);
                // The target y is the point's own y when the block below blockpos passes
                // func_196958_f; otherwise WalkNodeProcessor.func_197682_a supplies it.
                this.field_75515_a.func_70605_aq().func_75642_a(vector3d.field_72450_a, this.field_75513_b.func_180495_p(blockpos.func_177977_b()).func_196958_f() ? vector3d.field_72448_b : WalkNodeProcessor.func_197682_a(this.field_75513_b, blockpos), vector3d.field_72449_c, this.field_75511_d);
            }

        }
    }

    @Override
    public Vector3d func_75502_i() {
        return new Vector3d(this.field_75515_a.func_226277_ct_(), this.field_75515_a.func_226278_cu_(), this.field_75515_a.func_226281_cx_());
    }


    @Override
    public void func_75508_h() {
        Vector3d vector3d = this.func_75502_i();
        // field_188561_o is half the width func_213311_cf() when that width is above 0.75, else
        // 0.75 minus half: width 0.6 gives 0.45, width 1.4 gives 0.7.
        this.field_188561_o = this.field_75515_a.func_213311_cf() > 0.75F ? this.field_75515_a.func_213311_cf() / 2.0F : 0.75F - this.field_75515_a.func_213311_cf() / 2.0F;
        Vector3i vector3i = this.field_75514_c.func_242948_g();
        // Each axis target is the node's coordinate plus (width + 1) / 2; node x 10 and width 0.6
        // give 10.8, so a mob at x 10.5 has d0 0.3, within the 0.45 reach.
        double d0 = Math.abs(this.field_75515_a.func_226277_ct_() - ((double) vector3i.func_177958_n() + (this.field_75515_a.func_213311_cf() + 1) / 2.0D));
        double d1 = Math.abs(this.field_75515_a.func_226278_cu_() - (double) vector3i.func_177956_o());
        double d2 = Math.abs(this.field_75515_a.func_226281_cx_() - ((double) vector3i.func_177952_p() + (this.field_75515_a.func_213311_cf() + 1) / 2.0D));
        boolean flag = d0 <= (double) this.field_188561_o && d2 <= (double) this.field_188561_o;
        // && binds before ||: func_75875_a runs if flag holds, or if func_233660_b_ and
        // func_234112_b_ both hold; func_179677_a runs either way.
        if (flag || this.field_75515_a.func_233660_b_(this.field_75514_c.func_237225_h_().field_186287_m) && this.func_234112_b_(vector3d)) {
            this.field_75514_c.func_75875_a();
        }

        this.func_179677_a(vector3d);
    }

    public boolean func_234112_b_(Vector3d pos) {
        // func_242947_d below is only reached with func_75873_e() + 1 under func_75874_d().
        if (this.field_75514_c.func_75873_e() + 1 >= this.field_75514_c.func_75874_d()) {
            return false;
        } else {
            Vector3d vector3d = Vector3d.func_237492_c_(this.field_75514_c.func_242948_g());
            if (!pos.func_237488_a_(vector3d, 2.0D)) {
                return false;
            } else {
                Vector3d vector3d1 = Vector3d.func_237492_c_(this.field_75514_c.func_242947_d(this.field_75514_c.func_75873_e() + 1));
                Vector3d vector3d2 = vector3d1.func_178788_d(vector3d);
                Vector3d vector3d3 = pos.func_178788_d(vector3d);
                // True only when func_72430_b of the two func_178788_d results, both taken against
                // the current node point, is strictly positive; zero gives false.
                return vector3d2.func_72430_b(vector3d3) > 0.0D;
            }
        }
    }
}
