/*
 * Tracks a generated mystery dungeon and saves and restores it as NBT for the structure store: its
 * origin, floor height and count, one bounding box and per-floor int layouts. The generating
 * constructor copies values from the generator, builds the box from the first floor's map and the
 * builder's Y range, then registers itself. The no-argument constructor is used for reloading,
 * where readFromNBT fills the fields. visitingFloorLevel maps an entity's height to a floor index.
 */
package com.pixelmonmod.pixelmon.storage.structure;

import com.pixelmonmod.pixelmon.util.Array2D;
import com.pixelmonmod.pixelmon.worldGeneration.WorldGenMysteryDungeon;
import com.pixelmonmod.pixelmon.worldGeneration.mysteryDungeon.MysteryDungeonFloor;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;

public class AwarenessMysteryDungeon implements IStructureAwareness {

    private int[][] floorLayouts;
    private int floorCount;
    private int floorHeight;
    private int x;
    private int y;
    private int z;
    private int width;
    private int length;
    private boolean up;
    private boolean need2Saev;
    private static boolean update;

    private int ticks = 0;
    private int updateRate = 5;
    private int ID;
    public World worldObj;
    private StructureBoundingBox bounds;

    public AwarenessMysteryDungeon(World worldObj, WorldGenMysteryDungeon dungeon, int x, int y, int z) {
        this.floorCount = dungeon.numFloors;
        this.floorHeight = dungeon.floorHeight;
        this.worldObj = worldObj;
        // Set so that the first isDirty call asks the store to save the new dungeon.
        this.need2Saev = true;
        this.floorLayouts = floorLayoutsFromFloors(dungeon.floors);
        this.ID = worldObj.func_72841_b("PixMysDun");
        this.x = x;
        this.y = y;
        this.z = z;
        initBounds(dungeon, x,y,z);
        // Registration is the last step, so the object handed to the store already has its origin
        // and bounds.
        StructureStorage.addStructure(this,worldObj);
    }

    /**
     * The X and Z extent comes from floor 0's map only, so the box spans that footprint over the
     * whole Y range; every coordinate is offset by the dungeon origin.
     */
    private void initBounds(WorldGenMysteryDungeon dungeon, int x, int y, int z) {
        Array2D floor = dungeon.floors[0].theMap;
        int minX = x+floor.minX();
        int minY = y+dungeon.builder.getMinY();
        int minZ = z+floor.minZ();
        int maxX = x+floor.maxX();
        int maxY = y+dungeon.builder.getMaxY()-1;
        int maxZ = z+floor.maxZ();
        bounds = new StructureBoundingBox(minX,minY,minZ,maxX,maxY,maxZ);
    }

    public AwarenessMysteryDungeon() {
        // The flag is only ever set by the generating constructor, so an instance built this way
        // never reports dirty.
        need2Saev = false;
    }

    protected int[][] floorLayoutsFromFloors(MysteryDungeonFloor[] floors) {
        int[][] layouts = new int[floors.length][];
        for(int i = 0; i < floors.length; i++){
        }
        return layouts;
    }

    public void setWorld(World w) {this.worldObj = w;}

    @Override
    public StructureBoundingBox[] getBounds() {
        // Wraps the single box in a new one-element array on every call.
        return new StructureBoundingBox[]{bounds};
    }

    public int getX() {return x;}
    public int getY() {return y;}
    public int getZ() {return z;}
    public int getWidth() {return width;}
    public int getLength() {return length;}
    public int floorCount() {return floorCount;}
    public int floorHeight() {return floorHeight;}
    public int getID() {return ID;}
    public int[][] getFloors() {return floorLayouts;}
    public int[] getFloor(int i) {return floorLayouts[i];}

    private void spawnPixelmon() {

    }





    @Override
    public void writeToNBT(NBTTagCompound dungeon) {
        dungeon.func_74768_a("FH", floorHeight);
        dungeon.func_74768_a("tx",ticks);
        dungeon.func_74768_a("rate",updateRate);
        dungeon.func_74768_a("X",x);
        dungeon.func_74768_a("Y",y);
        dungeon.func_74768_a("Z",z);
        dungeon.func_74768_a("W",width);
        dungeon.func_74768_a("L",length);
        dungeon.func_74757_a("U",up);
        dungeon.func_74768_a("ID",ID);
        dungeon.func_74782_a("BBX",bounds.func_151535_h());
        //save floors
        NBTTagList floors = new NBTTagList();
        for(int i = 0; i < floorLayouts.length; i++){
            // Each floor is saved as a compound holding its index under "I" and its layout under
            // "F", in array order.
            NBTTagCompound floor = new NBTTagCompound();
            floor.func_74768_a("I",i);
            floor.func_74783_a("F",floorLayouts[i]);
            floors.func_74742_a(floor);
        }
        dungeon.func_74782_a("FS",floors);
    }

    @Override
    public void readFromNBT(NBTTagCompound dungeon) {
        this.floorHeight = dungeon.func_74762_e("FH");
        ticks = dungeon.func_74762_e("tx");
        updateRate = dungeon.func_74762_e("rate");
        x = dungeon.func_74762_e("X");
        y = dungeon.func_74762_e("Y");
        z = dungeon.func_74762_e("Z");
        width = dungeon.func_74762_e("W");
        length = dungeon.func_74762_e("L");
        up = dungeon.func_74767_n("U");
        ID = dungeon.func_74762_e("ID");
        bounds = new StructureBoundingBox(dungeon.func_74759_k("BBX"));
        // 10 is the NBT compound tag type, so only compound entries are read; the floor count
        // comes from the list size rather than from a stored value.
        NBTTagList floors = dungeon.func_150295_c("FS",10);
        this.floorCount = floors.func_74745_c();
        floorLayouts = new int[floorCount][];
        for(int i = 0; i < floorCount; i++){
            NBTTagCompound floor = floors.func_150305_b(i);
            // The stored index is read but not used; list order alone places each layout.
            floor.func_74762_e("I");
            floorLayouts[i] = floor.func_74759_k("F");
        }
    }


    @Override
    public boolean isDirty(){
        // Returns true at most once per instance, then clears the flag so later calls report
        // clean.
        if(need2Saev){
            need2Saev = false;
            return true;
        }
        return false;
    }

    // Each floor level spans floorHeight + 2 blocks; a position on top of the last floor counts as the last floor
    public int visitingFloorLevel(Entity entity) {
        // With origin y 10 and floorHeight 4, an entity at height 22.5 gives (int)12.5 = 12, then
        // 12 / 6 = 2; if floorCount is 2, that index becomes 1. Only a result equal to floorCount
        // is clamped, and heights below y give zero or negative results.
        int i = (int) (entity.field_70163_u-y);
        i/=(floorHeight+2);
        return i==floorCount?floorCount-1:i;
    }
}
