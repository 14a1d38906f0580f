/*
 * Holds per-player map data: a list indexed by dungeon ID whose items are lists of
 * DungeonFloorEntry indexed by floor. addData counts calls per entity in a shared static entry,
 * modulo five. Only on a count of zero does it refresh the floor the entity stands on, creating
 * the dungeon and floor slots on demand. getUpdatePacket reads that same entry to decide whether a
 * packet goes out. The nested lists are saved as NBT compounds keyed by decimal index, with the
 * dimension under "I".
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.comm.DungeonMapPacket;
import com.pixelmonmod.pixelmon.storage.structure.AwarenessMysteryDungeon;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.world.WorldSavedData;

public class DungeonMapData extends WorldSavedData {
   private static String ID = "MDMap_";
   private static ArrayList<DungeonMapData> mapData = new ArrayList();
   /**
    * Static and keyed by entity, so it is shared by every instance; entries of dead entities are
    * dropped whenever a new entry is made.
    */
   private static HashMap<Entity, DungeonPlayerEntry> playerInfo = new HashMap();
   private static final int tickRate = 7;
   /**
    * Outer and inner lists may hold null slots for dungeons or floors never visited.
    */
   private ArrayList<ArrayList<DungeonFloorEntry>> dungeons = new ArrayList();
   int dimensionID;

   public DungeonMapData(String par1Str) {
      super(par1Str);
   }

   /**
    * The outer and inner lists are new, but the DungeonFloorEntry objects are shared with other,
    * not copied.
    */
   public DungeonMapData copy(DungeonMapData other) {
      this.dungeons = new ArrayList();

      for(int i = 0; i < other.dungeons.size(); ++i) {
         this.dungeons.add(new ArrayList());

         for(int j = 0; j < ((ArrayList)other.dungeons.get(i)).size(); ++j) {
            ((ArrayList)this.dungeons.get(i)).add(((ArrayList)other.dungeons.get(i)).get(j));
         }
      }

      return this;
   }

   public void addData(Entity entity, AwarenessMysteryDungeon dungeon, int floorID) {
      DungeonPlayerEntry info;
      if ((info = (DungeonPlayerEntry)playerInfo.get(entity)) == null) {
         playerInfo.keySet().removeIf(k -> k.field_70128_L);
         // A fresh entry starts with ticks 0, so an entity's first call always refreshes its
         // floor.
         info = new DungeonPlayerEntry((DungeonFloorEntry)null, 0, false);
      }

      if (info.ticks == 0) {
         ArrayList list;
         DungeonFloorEntry floor;
         if (dungeon != null) {
            int dungeonID = dungeon.getID();
            CommonHelper.ensureIndex(this.dungeons, dungeonID);
            // A null slot gets a new floor list, so later floors of the same dungeon reuse it.
            if ((list = (ArrayList)this.dungeons.get(dungeonID)) == null) {
               this.dungeons.set(dungeonID, list = new ArrayList());
            }

            CommonHelper.ensureIndex(list, floorID);
            if ((floor = (DungeonFloorEntry)list.get(floorID)) == null) {
               list.set(floorID, floor = new DungeonFloorEntry(dungeon, floorID));
            }

            // Radius 3 reveals a 7 by 7 square around the entity. func_76185_a is called only when
            // some cell changed.
            if (floor.update(entity, dungeon, floorID, 3)) {
               this.func_76185_a();
            }

            info.floor = floor;
         } else {
            // Leaving every dungeon clears the floor, which getUpdatePacket treats as the empty
            // case.
            info.floor = null;
         }
      }

      // Ticks cycles 0, 1, 2, 3, 4, 0. For example, the sixth call refreshes again after calls two
      // to five skipped.
      info.ticks = (info.ticks + 1) % 5;
      // Needed because a new entry is not yet in the map.
      playerInfo.put(entity, info);
   }

   /**
    * In DungeonMapStorage.update, addData runs first. So ticks is 0 here on the call whose addData
    * started at 4, one call before the next refresh.
    */
   public static DungeonMapPacket getUpdatePacket(Entity e) {
      DungeonPlayerEntry info;
      if ((info = (DungeonPlayerEntry)playerInfo.get(e)) != null && info.ticks == 0) {
         // While no floor is set, this branch and the else branch take turns on each cycle, so an
         // empty packet goes out every other cycle.
         if (info.floor == null && !info.trigger) {
            info.trigger = true;
            return new DungeonMapPacket();
         } else {
            info.trigger = false;
            return info.floor == null ? null : info.floor.getUpdatePacket();
         }
      } else {
         return null;
      }
   }

   public void setDimensionID(int d) {
      this.dimensionID = d;
   }

   public int getDimensionID() {
      return this.dimensionID;
   }

   @SuppressWarnings("unchecked")
   public void func_76184_a(NBTTagCompound nbt) {
      Map<String, Object> data = CommonHelper.getMap(nbt);

      for(Map.Entry<String, Object> e0 : data.entrySet()) {
         // "I" holds the dimension. Every other key should be a dungeon index, and keys that fail
         // to parse are skipped by the catch.
         if (((String)e0.getKey()).equals("I")) {
            this.dimensionID = ((NBTTagInt)e0.getValue()).func_150287_d();
         } else {
            try {
               int i = Integer.parseInt((String)e0.getKey());
               CommonHelper.ensureIndex(this.dungeons, i);
               ArrayList<DungeonFloorEntry> floorList = new ArrayList();
               // Replaces any list already at index i, so loaded floors are not merged with
               // existing ones.
               this.dungeons.set(i, floorList);
               NBTTagCompound floors = (NBTTagCompound)e0.getValue();
               Map<String, Object> floorsMap = CommonHelper.getMap(floors);

               for(Map.Entry<String, Object> e1 : floorsMap.entrySet()) {
                  try {
                     int j = Integer.parseInt((String)e1.getKey());
                     CommonHelper.ensureIndex(floorList, j);
                     // Floor keys that are absent leave gaps in the list, and a bad floor entry is
                     // skipped without stopping the others.
                     floorList.set(j, new DungeonFloorEntry((NBTTagCompound)e1.getValue()));
                  } catch (Exception e) {
                  }
               }
            } catch (Exception e) {
            }
         }
      }

   }

   public void func_76187_b(NBTTagCompound nbt) {
      nbt.func_74768_a("I", this.dimensionID);

      for(int i = 0; i < this.dungeons.size(); ++i) {
         ArrayList<DungeonFloorEntry> list0;
         // Null dungeons and floors are left out, so a gap comes back as a missing key.
         if ((list0 = (ArrayList)this.dungeons.get(i)) != null) {
            NBTTagCompound floors = new NBTTagCompound();

            for(int j = 0; j < list0.size(); ++j) {
               NBTTagCompound floor;
               if ((floor = new NBTTagCompound()) != null && list0.get(j) != null) {
                  ((DungeonFloorEntry)list0.get(j)).write(floor);
                  floors.func_74782_a(String.valueOf(j), floor);
               }
            }

            // A dungeon whose floors are all null still writes an empty compound.
            nbt.func_74782_a(String.valueOf(i), floors);
         }
      }

   }

   /**
    * Returns the live nested lists, not a copy.
    */
   public ArrayList<ArrayList<DungeonFloorEntry>> getDungeons() {
      return this.dungeons;
   }

   /**
    * floor is the grid last refreshed, ticks is the 0 to 4 counter, and trigger drives the
    * alternating empty packet.
    */
   public static class DungeonPlayerEntry {
      DungeonFloorEntry floor;
      int ticks;
      boolean trigger;

      public DungeonPlayerEntry(DungeonFloorEntry floor, int ticks, boolean trigger) {
         this.floor = floor;
         this.ticks = ticks;
         this.trigger = trigger;
      }
   }
}
