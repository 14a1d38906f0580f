/*
 * Lets an owned Pixelmon open a wormhole entity at a random spot above and around it, with a
 * random duration, as an external move that takes no target and is not destructive.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.externalMoves;

import com.pixelmonmod.pixelmon.entities.EntityWormhole;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.util.math.RayTraceResult;

public class Wormhole extends ExternalMoveBase {
   public Wormhole() {
      super("wormhole", (String[]) null);
      this.targetted = false;
   }

   public boolean execute(EntityPixelmon user, RayTraceResult target, int moveIndex) {
      if (user.func_70902_q() != null) {
         // Offsets put x and z in -10..9 and y in 7..16, so the wormhole is always placed above
         // the user; for example, nextInt returning 3 for y places it 10 blocks up.
         int x = user.field_70170_p.field_73012_v.nextInt(20) - 10;
         int y = user.field_70170_p.field_73012_v.nextInt(10) + 7;
         int z = user.field_70170_p.field_73012_v.nextInt(20) - 10;
         // Duration ranges from 1800 to 3599 and is handed to the wormhole entity.
         int duration = user.field_70170_p.field_73012_v.nextInt(1800) + 1800;
         EntityWormhole wormhole = new EntityWormhole(user.field_70170_p, user.field_70165_t + (double)x, user.field_70163_u + (double)y, user.field_70161_v + (double)z, duration);
         user.field_70170_p.func_72838_d(wormhole);
      }

      // Reports success even when the user has no owner and nothing was spawned.
      return true;
   }

   public int getCooldown(EntityPixelmon user) {
      return 18000;
   }

   public boolean isDestructive() {
      return false;
   }
}
