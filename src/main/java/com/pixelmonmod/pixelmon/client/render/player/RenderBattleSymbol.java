/*
 * Subscribes a handler to the player post-render event, but the handler body does nothing, so
 * nothing is drawn.
 */
package com.pixelmonmod.pixelmon.client.render.player;

import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/* TODO: Implement */
public class RenderBattleSymbol {
    @SubscribeEvent
    public void renderBattleSymbol(RenderPlayerEvent.Post event) {
    }
}
