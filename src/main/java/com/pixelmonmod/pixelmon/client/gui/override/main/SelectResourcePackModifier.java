/*
 * Wraps the answer callback of ConfirmScreen instances whose f_95651_ text carries one of the two
 * server resource pack prompt keys. The wrapper loads a fresh ExtendedServerList and then runs the
 * original callback. It copies the pack status of the current server entry onto every loaded entry
 * with the same name and address. A save of that list is scheduled 500 milliseconds later.
 */
package com.pixelmonmod.pixelmon.client.gui.override.main;

import com.pixelmonmod.api.scheduler.DelayedScheduler;
import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;
import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerList;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.client.event.ScreenEvent;

public class SelectResourcePackModifier implements ScreenModifier {

    @Override
    public Class<? extends Screen> getScreenClass() {
        return ConfirmScreen.class;
    }

    @Override
    public void onPreRender(ScreenEvent.Init.Post event) {
        ConfirmScreen confirmScreen = (ConfirmScreen) event.getScreen();
        ComponentContents contents = confirmScreen.f_95651_.m_214077_();
        // Other confirm screens return here untouched, as do those with literal text or a
        // different key.
        if (!(contents instanceof TranslatableContents)) return;
        if (!((TranslatableContents) contents).m_237508_().equals("multiplayer.texturePrompt.line2") && !((TranslatableContents) contents).m_237508_().equals("multiplayer.requiredTexturePrompt.line2")) return;
        BooleanConsumer callback = confirmScreen.f_95649_;
        confirmScreen.f_95649_ = (confirmed) -> {
            // The list is read from disk before callback.accept runs, and the status is read from
            // current after it, so the copy carries the status as the original callback left it.
            ExtendedServerList extendedList = new ExtendedServerList(Minecraft.m_91087_());
            extendedList.m_105431_();
            ServerData current = Minecraft.m_91087_().m_91089_();
            callback.accept(confirmed);
            // Carry the answer stored on the connection's entry over to the matching loaded entry.
            if (current != null) {
                for (int i = 0; i < extendedList.m_105445_(); i++) {
                    ServerData entry = extendedList.m_105432_(i);
                    if (entry.f_105362_.equals(current.f_105362_) && entry.f_105363_.equals(current.f_105363_)) {
                        entry.m_105379_(current.m_105387_());
                    }
                }
            }
            // The save runs through DelayedScheduler after 500 milliseconds, not inside the
            // callback.
            DelayedScheduler.schedule(extendedList::m_105442_, 500, TimeUnit.MILLISECONDS);
        };
    }

}
