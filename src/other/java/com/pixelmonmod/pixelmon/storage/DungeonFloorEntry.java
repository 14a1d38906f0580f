/*
 * Keeps one player's revealed map of a single dungeon floor as a byte grid of width by length
 * cells, and saves it to NBT. The grid starts all zero, and zero means unseen. update copies floor
 * values into the unseen cells in a square around the entity. When it meets one of two special
 * floor values, addRoom reveals the whole bounding rectangle of that room at once instead.
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.comm.DungeonMapPacket;
import com.pixelmonmod.pixelmon.storage.structure.AwarenessMysteryDungeon;
import com.pixelmonmod.pixelmon.util.INbt;
import com.pixelmonmod.pixelmon.worldGeneration.mysteryDungeon.MysteryDungeonFloor;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.ForgeDirection;

public class DungeonFloorEntry implements INbt {
   /**
    * World origin copied from the dungeon and saved to NBT; update measures positions from the
    * dungeon passed to it, not from these fields.
    */
   public final int x;
   public final int z;
   public final int width;
   public final int length;
   public final int dungeonID;
   public final byte floorID;
   /**
    * Row-major by z: cell (x, z) sits at width * z + x, so the array holds width * length bytes.
    */
   private byte[] layout;

   public DungeonFloorEntry(AwarenessMysteryDungeon dungeon, int floor) {
      this.width = dungeon.getWidth();
      this.length = dungeon.getLength();
      this.x = dungeon.getX();
      this.z = dungeon.getZ();
      this.dungeonID = dungeon.getID();
      this.floorID = (byte)floor;
      this.layout = new byte[this.width * this.length];
   }

   /**
    * Reads the same keys that write stores. read is empty, so this constructor is how saved
    * entries come back.
    */
   public DungeonFloorEntry(NBTTagCompound nbt) {
      this.x = nbt.func_74762_e("X");
      this.z = nbt.func_74762_e("Z");
      this.width = nbt.func_74762_e("W");
      this.length = nbt.func_74762_e("L");
      this.dungeonID = nbt.func_74762_e("DI");
      this.floorID = nbt.func_74771_c("FI");
      this.layout = nbt.func_74770_j("C");
   }

   private DungeonFloorEntry(DungeonFloorEntry src) {
      this.x = src.x;
      this.z = src.z;
      this.width = src.width;
      this.length = src.length;
      this.dungeonID = src.dungeonID;
      this.floorID = src.floorID;
      // The copy gets its own layout array, so revealing cells in one entry does not change the
      // other.
      this.layout = (byte[])src.layout.clone();
   }

   public DungeonFloorEntry copy() {
      return new DungeonFloorEntry(this);
   }

   /**
    * Returns true if any cell that was zero got written. With radius 3 this checks a 7 by 7
    * square, which is 49 cells.
    */
   public boolean update(Entity entity, AwarenessMysteryDungeon dungeon, int floorID, int radius) {
      boolean changed = false;

      for(int x0 = -radius; x0 <= radius; ++x0) {
         for(int z0 = -radius; z0 <= radius; ++z0) {
            // The cast truncates toward zero. For example, an entity at 105.7 in a dungeon whose x
            // is 100 with x0 = -3 gives local x 2.
            int x = (int)entity.field_70165_t + x0 - dungeon.getX();
            int z = (int)entity.field_70161_v + z0 - dungeon.getZ();
            if (this.isInBounds(x, z)) {
               int index = this.index(x, z);
               if (this.layout[index] == 0) {
                  // Set even when the copied floor value is itself zero, so such a cell is
                  // rewritten and reported as changed on every update.
                  changed = true;
                  // Reads the dungeon floor with this grid's index, so it relies on that array
                  // having the same width and row order.
                  int dungeonBlockID = dungeon.getFloor(floorID)[index];
                  if (dungeonBlockID == -1 || dungeonBlockID == -9) {
                     this.addRoom(x, z, dungeon.getFloor(floorID));
                  } else {
                     this.layout[index] = this.convertLayoutID(dungeonBlockID);
                  }
               }
            }
         }
      }

      return changed;
   }

   /**
    * Casts a ray in each of the four directions from (x, z) for as long as the cells are room
    * contents. It then fills the bounding box of those rays. For example, if the rays from (5, 5)
    * reach x = 2 westward and x = 8 eastward, the box spans x 2 to 8.
    */
   private void addRoom(int x, int z, int[] dungeonLayout) {
      int rMinX = x;
      int rMinZ = z;
      int rMaxX = x;
      int rMaxZ = z;

      // scan outward in each direction while the cells still belong to the room
      for(ForgeDirection dir : WorldHelper.NWSE) {
         int scanX = x;
         int scanZ = z;

         int i;
         // go starts true, so the start cell is always counted. The bounds test comes first in the
         // && so the array is read only at in-bounds indexes. The first cell that fails the test
         // is never added to the box.
         for(boolean go = true; go; go = this.isInBounds(scanX, scanZ) && MysteryDungeonFloor.isRoomContents(dungeonLayout[i])) {
            if (scanX < rMinX) {
               rMinX = scanX;
            }

            if (scanZ < rMinZ) {
               rMinZ = scanZ;
            }

            if (scanX > rMaxX) {
               rMaxX = scanX;
            }

            if (scanZ > rMaxZ) {
               rMaxZ = scanZ;
            }

            scanX = scanX + dir.offsetX;
            scanZ = scanZ + dir.offsetZ;
            i = this.index(scanX, scanZ);
         }
      }

      // Every cell of the box is taken from the floor layout. This overwrites cells that were
      // already revealed, and it includes corners the rays never touched.
      for(x = rMinX; x <= rMaxX; ++x) {
         for(z = rMinZ; z <= rMaxZ; ++z) {
            int index = this.index(x, z);
            // The result is discarded; each cell takes its value from the floor layout.
            this.shouldUsePassagewayID(x, z, rMinX, rMinZ, rMaxX, rMaxZ, dungeonLayout);
            this.layout[index] = this.convertLayoutID(dungeonLayout[index]);
         }
      }

   }

   private boolean shouldUsePassagewayID(int x, int z, int rMinX, int rMinZ, int rMaxX, int rMaxZ, int[] dungeonLayout) {
      return false;
   }

   private boolean pointLiesOnRoomBorder(int x, int z, int rMinX, int rMinZ, int rMaxX, int rMaxZ) {
      return x == rMinX || x == rMaxX || z == rMinZ || z == rMaxZ;
   }

   private boolean pointLinksHallway(int x, int z, int[] dungeonLayout) {
      for(ForgeDirection dir : WorldHelper.NWSE) {
         int x2 = x + dir.offsetX;
         int z2 = z + dir.offsetZ;
         if (!this.isInBounds(x2, z2)) {
            return false;
         }
      }

      return false;
   }

   /**
    * The narrowing cast keeps the low 8 bits: -9 stays -9, but 200 becomes -56.
    */
   private byte convertLayoutID(int layoutID) {
      return (byte)layoutID;
   }

   private boolean isInBounds(int x, int z) {
      return x >= 0 && z >= 0 && x < this.width && z < this.length;
   }

   /**
    * For example, with width 10 the cell (3, 2) maps to index 23.
    */
   private int index(int x, int z) {
      return this.width * z + x;
   }

   /**
    * Returns the live array, so a caller's writes change this entry.
    */
   public byte[] getLayout() {
      return this.layout;
   }

   public DungeonMapPacket getUpdatePacket() {
      return null;
   }

   public void write(NBTTagCompound nbt) {
      nbt.func_74768_a("X", this.x);
      nbt.func_74768_a("Z", this.z);
      nbt.func_74768_a("W", this.width);
      nbt.func_74768_a("L", this.length);
      nbt.func_74768_a("DI", this.dungeonID);
      // floorID is stored as a byte tag and layout as a byte array tag.
      nbt.func_74774_a("FI", this.floorID);
      nbt.func_74773_a("C", this.layout);
   }

   public void read(NBTTagCompound nbt) {
   }

   public boolean isDirty() {
      return true;
   }
}
