/*
 * Hooks into the JourneyMap client API so Pixelmon creatures on the minimap radar show their own
 * sprite. JourneyMap calls initialize, which keeps the API and registers this object on the Forge
 * event bus. From then on, each radar update for a Pixelmon entity swaps the default icon for that
 * entity's sprite.
 */
package com.pixelmonmod.pixelmon.support;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import journeymap.client.api.ClientPlugin;
import journeymap.client.api.IClientAPI;
import journeymap.client.api.IClientPlugin;
import journeymap.client.api.event.ClientEvent;
import journeymap.client.api.event.forge.EntityRadarUpdateEvent;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@ClientPlugin
public class JourneyMapIntegration
implements IClientPlugin {
    private IClientAPI clientAPI;

    public void initialize(IClientAPI jmAPI) {
        this.clientAPI = jmAPI;
        // Without this registration the @SubscribeEvent handler below never receives radar events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    public String getModId() {
        return "pixelmon";
    }

    public void onEvent(ClientEvent event) {
    }

    /**
     * LOWEST priority runs after other listeners, so the sprite set here overrides icons chosen
     * earlier.
     */
    @SubscribeEvent(priority=EventPriority.LOWEST)
    public void onRadarEntityUpdateEvent(EntityRadarUpdateEvent event) {
        // If the reference yields null, instanceof is false and the handler returns without
        // touching the icon.
        LivingEntity entity = event.getWrappedEntity().getEntityLivingRef().get();
        if (!(entity instanceof PixelmonEntity)) {
            return;
        }
        PixelmonEntity pixelmonEntity = (PixelmonEntity)entity;
        event.getWrappedEntity().setEntityIconLocation(pixelmonEntity.getSprite());
    }
}
