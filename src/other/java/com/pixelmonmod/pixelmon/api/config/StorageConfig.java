/*
 * Storage settings read from config/pixelmon/storage.yml. The number of PC boxes comes from the
 * configured value after Pixelmon.EVENT_BUS listeners have had a chance to change it. The
 * remaining fields, which cover entity writing, save-on-world-save and async save interval, are
 * returned as stored.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.events.storage.BoxCountCalculateEvent;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

import java.util.UUID;

@ConfigSerializable
@ConfigPath("config/pixelmon/storage.yml")
public class StorageConfig extends AbstractYamlConfig {
    private int computerBoxes = 30;
    private boolean writeEntitiesToWorld = false;
    private boolean dataSaveOnWorldSave = true;
    private boolean useAsyncSaving = true;
    private int asyncInterval = 60;

    public int getComputerBoxes(UUID uuid) {
        // The Pre event is seeded with the configured count (30 by default) so listeners can
        // change it. The Post event is then built from the count the Pre event holds after
        // posting. The method returns the Pre event's count; nothing is read back from the Post
        // event.
        BoxCountCalculateEvent.Pre event = new BoxCountCalculateEvent.Pre(uuid, computerBoxes);
        Pixelmon.EVENT_BUS.post(event);
        BoxCountCalculateEvent.Post post = new BoxCountCalculateEvent.Post(uuid, event.getBoxCount());
        Pixelmon.EVENT_BUS.post(post);
        return event.getBoxCount();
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
        return this.asyncInterval;
    }
}
