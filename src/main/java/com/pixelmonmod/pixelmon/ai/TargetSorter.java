/*
 * Orders entities by their squared distance from the entity given at construction, nearest first,
 * so sorting a list with it puts the closest candidate at the front; equal distances compare as 0.
 */
package com.pixelmonmod.pixelmon.ai;

import java.util.Comparator;

import net.minecraft.world.entity.Entity;

public class TargetSorter implements Comparator<Entity> {
   private Entity theEntity;
   final TargetNearestGoal targetNearest;

   public TargetSorter(TargetNearestGoal targetNearest, Entity entity) {
      this.targetNearest = targetNearest;
      this.theEntity = entity;
   }

   public int compare(Entity firstEntity, Entity secondEntity) {
      double distanceFirst = this.theEntity.m_20280_(firstEntity);
      double distanceSecond = this.theEntity.m_20280_(secondEntity);
      return distanceFirst < distanceSecond ? -1 : (distanceFirst > distanceSecond ? 1 : 0);
   }
}
