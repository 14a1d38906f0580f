/*
 * Rearranges the title screen's buttons once its widgets exist. onPreRender finds the stock
 * multiplayer, singleplayer and menu.online buttons by translation key and clears two flags on the
 * menu.online one. It then removes the multiplayer button and registers a replacement that leads
 * to CustomMultiplayerScreen. Three buttons are added in the freed places: an ExtrasEditorScreen
 * button and an invite-link button on the old multiplayer row, and an application-link button in
 * the menu.online button's exact bounds. The method ends by updating ClientProxy's rich presence.
 */
package com.pixelmonmod.pixelmon.client.gui.override.main;

import com.mojang.authlib.minecraft.BanDetails;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;
import com.pixelmonmod.pixelmon.client.gui.override.servers.screen.CustomMultiplayerScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ButtonWithIcon;
import com.pixelmonmod.pixelmon.client.gui.widgets.DiscordButton;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;

public class MainMenuModifier implements ScreenModifier {

    private static final ResourceLocation MINECRAFT_LOGO = new ResourceLocation("textures/gui/title/minecraft.png");

    @Override
    public Class<? extends Screen> getScreenClass() {
        return TitleScreen.class;
    }

    @Override
    public void onPreRender(ScreenEvent.Init.Post event) {
        // All three lookups need the stock buttons to be present, because getButton returns null
        // on no match and the field reads below would then throw NullPointerException.
        Button multiplayerButton = getButton("menu.multiplayer", event.getListenersList());
        Button singleplayerButton = getButton("menu.singleplayer", event.getListenersList());
        Button realmsButton = getButton("menu.online", event.getListenersList());
        realmsButton.f_93624_ = false;
        realmsButton.f_93623_ = false;
        // The row is read before the multiplayer button is removed, since the ExtrasEditorScreen
        // and invite buttons are placed on it.
        int multiplayerY =
            multiplayerButton.f_93621_;
        // The 98 here is the same value every button added below passes as its width argument.
        singleplayerButton.m_93674_(98);
        event.removeListener(multiplayerButton);
        // The replacement goes on the singleplayer button's row, at x f_96543_ / 2 + 2, the same x
        // the invite button uses on the old multiplayer row.
        replaceMultiplayerButton((TitleScreen) event.getScreen(), event.getScreen().f_96543_ / 2 + 2, singleplayerButton.f_93621_);
        event.addListener(new ButtonWithIcon(
                new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"),
                singleplayerButton.f_93620_, multiplayerY, 98, 20,
                Component.m_237115_("menu.pixelmon"),
                button -> Minecraft.m_91087_().m_91152_(new ExtrasEditorScreen())));

        // The link is handed to Util's m_137646_ only after confirming, and either answer returns
        // to event.getScreen(), the title screen this handler was given.
        event.addListener(new DiscordButton(
                event.getScreen().f_96543_ / 2 + 2, multiplayerY, 98, 20, Component.m_237115_("menu.discord"), button ->
                Minecraft.m_91087_().m_91152_(new ConfirmLinkScreen(confirmed -> {
                    if (confirmed) {
                        Util.m_137581_().m_137646_("https://discord.gg/pixelmon");
                    }
                    Minecraft.m_91087_().m_91152_(event.getScreen());
                }, "https://discord.gg/pixelmon", true))));
        // Takes x, y and both dimensions from the menu.online button whose flags were cleared
        // above, so the application button occupies its slot.
        event.addListener(new ButtonWithIcon(new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"),
                realmsButton.f_93620_, realmsButton.f_93621_, realmsButton.m_5711_(), realmsButton.m_93694_(),
                Component.m_237115_("menu.pixelmon.apply"), button ->
                Minecraft.m_91087_().m_91152_(new ConfirmLinkScreen(confirmed -> {
                    if (confirmed) {
                        Util.m_137581_().m_137646_("https://pixelmonmod.com/application.php");
                    }
                    Minecraft.m_91087_().m_91152_(event.getScreen());
                }, "https://pixelmonmod.com/application.php", true))));
        // The %v in the state string is passed through literally, and the acknowledged-server flag
        // is reset each time the title screen initialises.
        ClientProxy.getRichPresence().setState("Main Menu (%v)");
        ClientProxy.getRichPresence().setAcknowledgedServer(false);
    }

    /**
     * Builds the replacement through the Button builder and registers it with m_142416_. f_93623_
     * on the returned widget is true only when getMultiplayerDisabledReason found no reason, and
     * that reason, if any, becomes the tooltip.
     */
    private void replaceMultiplayerButton(TitleScreen screen, int x, int y) {
        Component disabledReason = this.getMultiplayerDisabledReason();
        boolean enabled = disabledReason == null;
        Tooltip tooltip = disabledReason != null ? Tooltip.m_257550_(disabledReason) : null;
        screen.m_142416_(Button.m_253074_(Component.m_237115_("menu.multiplayer"), pButton -> {
            // The screen current at click time, f_91080_, becomes CustomMultiplayerScreen's
            // parent.
            Screen screenz = new CustomMultiplayerScreen(Minecraft.m_91087_().f_91080_);
            screen.getMinecraft().m_91152_(screenz);
        }).m_252987_(x, y, 98, 20).m_257505_(tooltip).m_253136_()).f_93623_ = enabled;
    }

    @Nullable
    private Component getMultiplayerDisabledReason() {
        if (Minecraft.m_91087_().m_91400_()) {
            return null;
        }
        BanDetails bandetails = Minecraft.m_91087_().m_239210_();
        if (bandetails != null) {
            return bandetails.expires() != null ? Component.m_237115_("title.multiplayer.disabled.banned.temporary") : Component.m_237115_("title.multiplayer.disabled.banned.permanent");
        }
        return Component.m_237115_("title.multiplayer.disabled");
    }

    /**
     * Returns the first Button whose label is a TranslatableContents with this key, compared
     * ignoring case. Labels of other content types are skipped, and null comes back when nothing
     * matches.
     */
    private Button getButton(String key, List<GuiEventListener> widgetList) {
        for (GuiEventListener widget : widgetList) {
            if (widget instanceof Button) {
                Button button = (Button) widget;
                if (!(button.m_6035_().m_214077_() instanceof TranslatableContents))
                    continue;
                TranslatableContents textComponent = (TranslatableContents) button.m_6035_().m_214077_();
                if (textComponent.m_237508_().equalsIgnoreCase(key))
                    return button;
            }
        }
        return null;
    }

    /**
     * Left empty, so nothing is drawn over the title screen background.
     */
    @Override
    public void onBackgroundDraw(ScreenEvent.BackgroundRendered event) {
    }
}
