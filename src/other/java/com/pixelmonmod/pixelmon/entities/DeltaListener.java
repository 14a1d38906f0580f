/*
 * Keeps, per entity value, a 10-sample moving average of the per-tick delta for one living entity.
 * Slots are indexed by the value's ordinal and stay null until something asks for that value.
 * update feeds each slot a fresh delta, and getDelta reads the smoothed result.
 */
package com.pixelmonmod.pixelmon.entities;

import net.minecraft.entity.EntityLiving;

public class DeltaListener {

    protected DeltaMemory[] storage;
    public final EntityLiving entity;

    public DeltaListener(EntityLiving entity, EnumEntityValue...readThese){
        this.storage = new DeltaMemory[7];
        this.entity = entity;

        for(EnumEntityValue axis : readThese) this.storage[axis.ordinal()] = new DeltaMemory(axis);
    }


    public boolean isListening(EnumEntityValue axis){
        return this.storage[axis.ordinal()] != null;
    }

    public void startListening(EnumEntityValue axis){
        if(!isListening(axis)) this.storage[axis.ordinal()] = new DeltaMemory(axis);
    }



    public void update(){
        // Only slots 0 to 2 are refreshed here, so a value with a higher ordinal keeps its last
        // result.
        for(int i = 0; i < 3; ++i){
            if(this.storage[i] != null) this.storage[i].storeDelta(storage[i].axis.getDelta(entity));
        }
    }

    public double getDelta(EnumEntityValue axis){
        // Asking for a value that is not tracked starts tracking it, and the new memory's result
        // is 0 until update runs.
        if(this.storage[axis.ordinal()] == null) this.storage[axis.ordinal()] = new DeltaMemory(axis);

        return this.storage[axis.ordinal()].result;
    }



    protected static class DeltaMemory{
        public final EnumEntityValue axis;
        protected float prevRot, nowRot;
        public final double[] prevValues;
        public double result;

        public DeltaMemory(EnumEntityValue axis){
            this.axis = axis;
            this.prevValues = new double[10];
        }

        /**
         * Shifts the history one place and sums the new value with the nine older ones, then
         * divides by 10. From an all-zero history, storing 5 gives 0.5, and storing 5 again gives
         * 1.0.
         */
        public void storeDelta(double value){
            this.result = value;

            for(int i = 9; i > 0; --i){
                this.prevValues[i] = this.prevValues[i - 1];
                this.result += this.prevValues[i];
            }

            this.prevValues[0] = value;
            this.result /= 10d;
        }
    }
}
