// Stand-in for Forge's client SoundEngineLoadEvent: plain (posted when the sound engine has (re)loaded).
package net.minecraftforge.client.event.sound;

import net.minecraft.client.sounds.SoundEngine;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class SoundEngineLoadEvent extends Event implements IModBusEvent {
    private final SoundEngine engine;

    public SoundEngineLoadEvent(SoundEngine engine) {
        this.engine = engine;
    }

    public SoundEngine getEngine() {
        return this.engine;
    }
}
