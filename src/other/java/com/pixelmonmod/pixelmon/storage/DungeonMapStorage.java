/*
 * Tracks which online players own a dungeon map. On each world tick event where field_72995_K is
 * false, it refreshes each tracked player's map data and sends any resulting packet. A player
 * joins playersOwningMap at login only if their display name is a key in playersWithMapsIO, and
 * leaves it on disconnect. Only playersWithMapsIO is saved and loaded, and each player's
 * DungeonMapData lives in their current world under a key made from ID and the display name.
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.DungeonMapPacket;
import com.pixelmonmod.pixelmon.storage.structure.AwarenessMysteryDungeon;
import com.pixelmonmod.pixelmon.storage.structure.StructureStorage;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.HashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class DungeonMapStorage extends GeneralAwareness {
   private static String ID = "MysDunMap";
   public static NBTTagCompound playersWithMapsIO = new NBTTagCompound();
   public static HashMap<Integer, EntityPlayer> playersOwningMap = new HashMap();
   private static DungeonMapStorage instance;

   /**
    * Creates the single instance lazily on first request.
    */
   public static DungeonMapStorage request() {
      return instance == null ? (instance = new DungeonMapStorage()) : instance;
   }

   public void update() {
      for(EntityPlayer player : playersOwningMap.values()) {
         this.update(player.field_70170_p, player);
      }

   }

   /**
    * The order matters: data is found or created, then updated, then asked for a packet that
    * depends on the counter addData just advanced.
    */
   private void update(World par2World, EntityPlayer player) {
      DungeonMapData mapdata = this.getDMapData(player, par2World);
      this.updateMapData(par2World, player, mapdata);
      DungeonMapPacket packet = DungeonMapData.getUpdatePacket(player);
      if (packet != null) {
         // The cast relies on playerLoggedIn, the only shown adder, putting only EntityPlayerMP
         // values.
         Pixelmon.network.sendTo(packet, (EntityPlayerMP)player);
      }

   }

   @SuppressWarnings("unused")
   public void updateMapData(World world, Entity entity, DungeonMapData dMapData) {
      // Skips non-players, and skips any entity whose world dimension differs from the one stored
      // when the data was created.
      if (entity.field_70170_p.field_73011_w.field_76574_g == dMapData.getDimensionID() && entity instanceof EntityPlayer) {
         AwarenessMysteryDungeon visiting = (AwarenessMysteryDungeon)StructureStorage.visitingStructure(entity.field_70170_p, entity, AwarenessMysteryDungeon.class);
         // -1 stands for no floor when the entity is outside every dungeon. The null dungeon then
         // clears its floor in addData.
         int floorLevel = visiting == null ? -1 : visiting.visitingFloorLevel(entity);
         dMapData.addData(entity, visiting, floorLevel);
      }

   }

   public DungeonMapData getDMapData(EntityPlayer player, World par2World) {
      String s = ID + player.getDisplayName();
      DungeonMapData mapdata = (DungeonMapData)par2World.func_72943_a(DungeonMapData.class, s);
      if (mapdata == null) {
         mapdata = new DungeonMapData(s);
         mapdata.setDimensionID(par2World.field_73011_w.field_76574_g);
         mapdata.func_76185_a();
         par2World.func_72823_a(s, mapdata);
      }

      return mapdata;
   }

   public void onPlayerDC(EntityPlayer player) {
      // Uses the same func_145782_y key as playerLoggedIn, so the entry added at login is the one
      // removed.
      playersOwningMap.remove(player.func_145782_y());
   }

   public void playerLoggedIn(EntityPlayerMP player) {
      if (playersWithMapsIO.func_74764_b(player.getDisplayName())) {
         playersOwningMap.put(player.func_145782_y(), player);
      }

   }

   public void serverStarting(MinecraftServer server) {
      playersWithMapsIO = new NBTTagCompound();
      // Both static maps are reset so players tracked on an earlier server run do not carry over.
      playersOwningMap = new HashMap();
   }

   public void write(NBTTagCompound nbt) {
      nbt.func_74782_a("PS", playersWithMapsIO);
   }

   public void read(NBTTagCompound nbt) {
      // write nests the data under "PS", so its "PS" child is what is stored.
      playersWithMapsIO = nbt.func_74775_l("PS");
   }

   public boolean isDirty() {
      return true;
   }

   @SubscribeEvent
   public void tickStart(TickEvent.WorldTickEvent event) {
      World world = event.world;
      // Each qualifying world tick updates every tracked player, so with several worlds ticking
      // the per-player counter advances several times per server tick.
      if (!world.field_72995_K) {
         this.update();
      }

   }
}
