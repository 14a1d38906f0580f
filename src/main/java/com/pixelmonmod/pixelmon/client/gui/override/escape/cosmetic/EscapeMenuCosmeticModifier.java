/*
 * Reworks the pause screen's buttons after it is initialised. It first walks the existing widgets,
 * adding 25 to f_93621_ on the buttons keyed menu.returnToMenu, menu.disconnect and fml.menu.mods
 * and setting f_93624_ false on the feedback and bug-report buttons. It then adds its own feedback
 * and bug-report buttons, a DiscordButton and an icon button that opens ExtrasEditorScreen. The
 * link buttons go through ConfirmLinkScreen, which opens the address only when the player
 * confirms.
 */
package com.pixelmonmod.pixelmon.client.gui.override.escape.cosmetic;

import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;
import com.pixelmonmod.pixelmon.client.gui.widgets.ButtonWithIcon;
import com.pixelmonmod.pixelmon.client.gui.widgets.DiscordButton;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;

public class EscapeMenuCosmeticModifier implements ScreenModifier {
    public EscapeMenuCosmeticModifier() {}

    @Override
    public Class<? extends Screen> getScreenClass() {
        // The factory matches this exact class, so screens that subclass PauseScreen are left
        // unmodified.
        return PauseScreen.class;
    }

    @Override
    public void onPreRender(ScreenEvent.Init.Post event) {
        Button feedbackButton = null;
        Button bugButton = null;
        for (GuiEventListener widget: event.getListenersList()) {
            if(widget instanceof Button button) {
                ComponentContents contents = button.m_6035_().m_214077_();
                // Only buttons whose message contents are TranslatableContents are matched, by
                // key; buttons with literal text are skipped.
                if (contents instanceof TranslatableContents) {
                    String key = ((TranslatableContents) contents).m_237508_();
                    // These three keys are compared case-sensitively, while the two hidden keys
                    // below are matched ignoring case.
                    if(key.equals("menu.returnToMenu") || key.equals("menu.disconnect") || key.equals("fml.menu.mods")) {
                        button.f_93621_ += 25;
                    } else if(key.equalsIgnoreCase("menu.sendFeedback") || key.equalsIgnoreCase("menu.reportBugs")) {
                        button.f_93624_ = false;
                    }
                }
            }
        }

        // The address sits in a local so the confirm screen and the open call use the same value.
        String url = "https://modsite.example/viewforum.php?f=146";
        // Adding these after the loop keeps them out of the hiding pass even though they reuse the
        // menu.sendFeedback and menu.reportBugs keys. The two 98-wide buttons start at f_96543_/2
        // - 102 and f_96543_/2 + 4, leaving an 8-pixel gap centred on the midpoint; with f_96543_
        // 320 they start at x 58 and 164, and with f_96544_ 240 their y is 60 + 50 = 110.
        event.getScreen().m_142416_(new Button(
            event.getScreen().f_96543_ / 2 - 102,
            event.getScreen().f_96544_ / 4 + 72 - 22,
            98, 20, Component.m_237115_("menu.sendFeedback"),
            button -> event.getScreen().getMinecraft().m_91152_(new ConfirmLinkScreen(
                confirmed -> {
                    if (confirmed){
                        Util.m_137581_().m_137646_(url);
                    }

                    // Whatever the answer, the original pause screen is passed back to m_91152_,
                    // so cancelling also returns to it.
                    event.getScreen().getMinecraft().m_91152_(event.getScreen());
                },
                    url, true
            )),
            supplier -> Component.m_237119_()
        ));

        event.getScreen().m_142416_(new Button(
            event.getScreen().f_96543_ / 2 + 4,
            event.getScreen().f_96544_ / 4 + 72 - 22,
            98, 20, Component.m_237115_("menu.reportBugs"),
            button -> event.getScreen().getMinecraft().m_91152_(new ConfirmLinkScreen(
                confirmed -> {
                    if (confirmed){
                        Util.m_137581_().m_137646_("https://modsite.example/tracker.php");
                    }

                    event.getScreen().getMinecraft().m_91152_(event.getScreen());
                },
                "https://modsite.example/tracker.php", true
            )),
            supplier -> Component.m_237119_()
        ));

        // The second row sits at f_96544_/4 + 98, 48 below the first, reusing the same two x
        // positions: this DiscordButton on the right, the icon button on the left.
        event.getScreen().m_142416_(
            new DiscordButton(event.getScreen().f_96543_ / 2 + 4, event.getScreen().f_96544_ / 4 + 120 - 22,
                98, 20, Component.m_237115_("menu.discord"),
                button -> Minecraft.m_91087_().m_91152_(
                    new ConfirmLinkScreen(
                        confirmed -> {
                            if (confirmed)
                                Util.m_137581_().m_137646_("https://discord.gg/example");
                            Minecraft.m_91087_().m_91152_(event.getScreen());
                        },
                        "https://discord.gg/example", true
                    )
                )));

        // Opens a new ExtrasEditorScreen directly, with no confirmation step.
        event.getScreen().m_142416_(
            new ButtonWithIcon(
                new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"),
                event.getScreen().f_96543_ / 2 - 102,
                event.getScreen().f_96544_ / 4 + 120 - 22,
                98, 20,
                Component.m_237115_("menu.pixelmon"),
                button -> Minecraft.m_91087_().m_91152_(new ExtrasEditorScreen())
            )
        );
    }
}
