/*
 * Client-only Forge handler that denies the name-tag render event for DummyLocalPlayer entities,
 * so no name tag is drawn for them. Other entities keep the event's default result. It is
 * registered through the annotation on the Forge bus.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NameTagRenderListener {

    @SubscribeEvent
    public static void onNameTagRender(RenderNameTagEvent event) {
        if (event.getEntity() instanceof DummyLocalPlayer) {
            event.setResult(Event.Result.DENY);
        }
    }

}
