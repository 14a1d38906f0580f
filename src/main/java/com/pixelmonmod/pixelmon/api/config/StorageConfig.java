/*
 * Keeps PC, world-save and async-saving settings mapped from config/pixelmon/storage.yml. Most
 * getters return the stored field. The box count is instead worked out through the event bus every
 * time it is asked for.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.events.storage.BoxCountCalculateEvent;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.UUID;

@ConfigSerializable
@ConfigPath("config/pixelmon/storage.yml")
public class StorageConfig extends AbstractYamlConfig
{

    @Comment("The number of boxes a player has access to in the PC\n")
    private int computerBoxes = 30;

    @Comment("Whether or not Pixelmon entities (such as naturally spawning Pokémon and NPC Trainers) are saved with the world. If enabled, the size of the world save file and the time needed to save the world increase.\n")
    private boolean writeEntitiesToWorld = false;

    @Comment("Whether or not data about players' Pokémon is saved when the world is saved. If this option is disabled, player Pokémon will need to be saved manually.\n")
    private boolean dataSaveOnWorldSave = true;

    @Comment("Activates off-main thread saving of party and computer data\n")
    private boolean useAsyncSaving = true;

    /**
     * Measured in seconds, so with useAsyncSaving on, the default 60 means queued data is written
     * to disk once a minute.
     */
    @Comment("The interval in seconds that the async saver will save all queued data to disk.\n")
    private int asyncInterval = 60;

    /**
     * Posts a Pre event seeded with computerBoxes so listeners can change the count for that
     * player, then a Post event carrying that result. The return value is read from Pre, so Post
     * listeners can see the count but not change it. For example, a configured 30 raised to 40 by
     * a Pre listener returns 40. Both events fire on every call, since nothing is cached.
     */
    public int getComputerBoxes( UUID uuid ) {
        BoxCountCalculateEvent.Pre pre = new BoxCountCalculateEvent.Pre( uuid, this.computerBoxes );
        Pixelmon.EVENT_BUS.post( pre );
        Pixelmon.EVENT_BUS.post( new BoxCountCalculateEvent.Post( uuid, pre.getBoxCount() ) );
        return pre.getBoxCount();
    }

    public boolean isWriteEntitiesToWorld() {
        return writeEntitiesToWorld;
    }

    public boolean isDataSaveOnWorldSave() {
        return dataSaveOnWorldSave;
    }

    public boolean isUseAsyncSaving() {
        return useAsyncSaving;
    }

    public int getAsyncInterval() {
        return asyncInterval;
    }
}
