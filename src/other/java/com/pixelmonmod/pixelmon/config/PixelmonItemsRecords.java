/*
 * Creates sixteen music disc items, registers each one under a registry name, and binds inventory
 * models to them. load must run first, because registerItems passes the static fields straight to
 * GameRegistry and those fields stay null until load assigns them. registerRenderers finds the
 * items by reflection over the public fields instead of naming each one. Any public static Item
 * field added here is therefore picked up as well, provided it is an ItemPixelmonRecord.
 */
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.items.ItemPixelmonRecord;
import com.pixelmonmod.pixelmon.sounds.PixelSounds;

import java.lang.reflect.Field;

import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class PixelmonItemsRecords {
    /**
     * Each record field is null until load runs; registerRenderers skips null fields, because null
     * is never an instance of Item.
     */
    public static ItemPixelmonRecord record1;
    public static ItemPixelmonRecord record2;
    public static ItemPixelmonRecord record3;
    public static ItemPixelmonRecord record4;
    public static ItemPixelmonRecord record5;
    public static ItemPixelmonRecord record6;
    public static ItemPixelmonRecord record7;
    public static ItemPixelmonRecord record8;
    public static ItemPixelmonRecord record9;
    public static ItemPixelmonRecord record10;
    public static ItemPixelmonRecord record11;
    public static ItemPixelmonRecord record12;
    public static ItemPixelmonRecord record13;
    public static ItemPixelmonRecord record14;
    public static ItemPixelmonRecord record15;
    public static ItemPixelmonRecord record16;

    /**
     * Each item pairs a short key with a PixelSounds entry, and the same key appears in the
     * registry name used by registerItems.
     */
    public static void load() {
        record1 = new ItemPixelmonRecord("asmbts", PixelSounds.musicSimple);
        record2 = new ItemPixelmonRecord("atd", PixelSounds.musicDesert);
        record3 = new ItemPixelmonRecord("ds", PixelSounds.musicDistantShores);
        record4 = new ItemPixelmonRecord("fptp", PixelSounds.musicPeak);
        record5 = new ItemPixelmonRecord("jtts", PixelSounds.musicSky);
        record6 = new ItemPixelmonRecord("nf", PixelSounds.musicNightfall);
        record7 = new ItemPixelmonRecord("otwoa", PixelSounds.musicWings);
        record8 = new ItemPixelmonRecord("pw", PixelSounds.musicWaltz);
        record9 = new ItemPixelmonRecord("tef", PixelSounds.musicForest);
        record10 = new ItemPixelmonRecord("tfl", PixelSounds.musicFrozen);
        record11 = new ItemPixelmonRecord("ml", PixelSounds.musicMoonlight);
        record12 = new ItemPixelmonRecord("dawn", PixelSounds.musicDawn);
        record13 = new ItemPixelmonRecord("dusk", PixelSounds.musicDusk);
        record14 = new ItemPixelmonRecord("mn", PixelSounds.musicMidnight);
        record15 = new ItemPixelmonRecord("cs", PixelSounds.musicSkies);
        record16 = new ItemPixelmonRecord("tgp", PixelSounds.musicPlains);
    }

    public static void registerItems() {
        // Registry names are the pixelmon domain, then record., then the key from load; for
        // example, record1 registers as pixelmon:record.asmbts.
        GameRegistry.register(record1, new ResourceLocation("pixelmon:record.asmbts"));
        GameRegistry.register(record2, new ResourceLocation("pixelmon:record.atd"));
        GameRegistry.register(record3, new ResourceLocation("pixelmon:record.ds"));
        GameRegistry.register(record4, new ResourceLocation("pixelmon:record.fptp"));
        GameRegistry.register(record5, new ResourceLocation("pixelmon:record.jtts"));
        GameRegistry.register(record6, new ResourceLocation("pixelmon:record.nf"));
        GameRegistry.register(record7, new ResourceLocation("pixelmon:record.otwoa"));
        GameRegistry.register(record8, new ResourceLocation("pixelmon:record.pw"));
        GameRegistry.register(record9, new ResourceLocation("pixelmon:record.tef"));
        GameRegistry.register(record10, new ResourceLocation("pixelmon:record.tfl"));
        GameRegistry.register(record11, new ResourceLocation("pixelmon:record.ml"));
        GameRegistry.register(record12, new ResourceLocation("pixelmon:record.dawn"));
        GameRegistry.register(record13, new ResourceLocation("pixelmon:record.dusk"));
        GameRegistry.register(record14, new ResourceLocation("pixelmon:record.mn"));
        GameRegistry.register(record15, new ResourceLocation("pixelmon:record.cs"));
        GameRegistry.register(record16, new ResourceLocation("pixelmon:record.tgp"));
    }

    public static void registerRenderers(ItemModelMesher itemModelMesher) {
        try {
            // getFields returns only public fields, including static ones, so get(null) works
            // without an instance.
            for (Field field : PixelmonItemsRecords.class.getFields()) {
                if (field.get(null) instanceof Item) {
                    Item item = (Item) field.get(null);
                    // Metadata 0 is bound to an inventory-variant model named from the item's
                    // musicName, using the same record. prefix as registration.
                    itemModelMesher.func_178086_a(item, 0, new ModelResourceLocation("pixelmon:record." + ((ItemPixelmonRecord) item).musicName, "inventory"));
                }
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast, stops the loop at that field, so later fields
            // get no model, and the error is only printed.
            e.printStackTrace();
        }
    }
}
