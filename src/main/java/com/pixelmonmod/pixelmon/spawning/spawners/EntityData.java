/*
 * Holds a spawn candidate's name and level; the constructor takes name first.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

public class EntityData
{
  public final int level;
  public final String name;

  public EntityData(String name, int level)
  {
    this.level = level;
    this.name = name;
  }
}
