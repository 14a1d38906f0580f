package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SkyDropping extends SkyDropBase {
   /**
    * Held only in memory, so a serialized copy of this status no longer knows which Pokémon it is
    * carrying.
    */
   private transient PixelmonWrapper dropped;
   
   public SkyDropping(PixelmonWrapper target) {
      super(StatusType.SkyDropping);
      this.dropped = target;
   }

   public PixelmonWrapper getTarget() {
      return this.dropped;
   }
}
