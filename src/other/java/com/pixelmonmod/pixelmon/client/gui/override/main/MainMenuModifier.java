/*
 * Reworks the title screen once its widgets are built. The realms button is hidden and disabled,
 * singleplayer is narrowed, and the stock multiplayer button is swapped for a rebuilt one. Three
 * new buttons are added: one opens the Pixelmon extras editor and two open link prompts that ask
 * before leaving the game. getButton finds the stock buttons by their label keys, so the layout
 * depends on those keys being present.
 */
package com.pixelmonmod.pixelmon.client.gui.override.main;

import com.mojang.authlib.minecraft.BanDetails;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;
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
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.SafetyScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;

public class MainMenuModifier implements ScreenModifier {
    private static final ResourceLocation MINECRAFT_LOGO = new ResourceLocation("textures/gui/title/minecraft.png");

    public Class<? extends Screen> getScreenClass() {
        return TitleScreen.class;
    }

    public void onPreRender(ScreenEvent.Init.Post event) {
        // All three lookups must succeed, because getButton returns null when nothing matches and
        // each result is dereferenced below.
        Button multiplayerButton = this.getButton("menu.multiplayer", event.getListenersList());
        Button singleplayerButton = this.getButton("menu.singleplayer", event.getListenersList());
        Button realmsButton = this.getButton("menu.online", event.getListenersList());
        realmsButton.f_93624_ = false;
        realmsButton.f_93623_ = false;
        // This is read before the swap because the old multiplayer row is reused for the editor
        // and invite buttons.
        int multiplayerY = multiplayerButton.f_93621_;
        // Singleplayer shrinks to 98 wide so the rebuilt multiplayer button, placed at half the
        // screen width plus 2 with singleplayer's f_93621_, shares its row.
        singleplayerButton.m_93674_(98);
        event.removeListener(multiplayerButton);
        this.replaceMultiplayerButton((TitleScreen)event.getScreen(), event.getScreen().f_96543_ / 2 + 2, singleplayerButton.f_93621_);
        // This button takes the left half of the old multiplayer row, with singleplayer's x and
        // the same 98 width.
        event.addListener(new ButtonWithIcon(new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"), singleplayerButton.f_93620_, multiplayerY, 98, 20, Component.m_237115_("menu.pixelmon"), (onPress) -> Minecraft.m_91087_().m_91152_(new ExtrasEditorScreen())));
        // This button takes the right half of that row. The prompt reopens this title screen
        // whether the user confirms or cancels, and opens the link only on confirm.
        event.addListener(new DiscordButton(event.getScreen().f_96543_ / 2 + 2, multiplayerY, 98, 20, Component.m_237115_("menu.discord"), (onPress) -> Minecraft.m_91087_().m_91152_(new ConfirmLinkScreen((confirmed) -> {
            if (confirmed) {
                Util.m_137581_().m_137646_("https://discord.gg/example-invite");
            }

            Minecraft.m_91087_().m_91152_((Screen)event.getScreen());
        }, "https://discord.gg/example-invite", true))));
        // Reuses the hidden realms button's position and size, so this link prompt sits where
        // realms was.
        event.addListener(new ButtonWithIcon(new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"), realmsButton.f_93620_, realmsButton.f_93621_, realmsButton.m_5711_(), realmsButton.m_93694_(), Component.m_237115_("menu.pixelmon.apply"), (onPress) -> {
            Minecraft.m_91087_().m_91152_(new ConfirmLinkScreen((confirmed) -> {
                if (confirmed) {
                    Util.m_137581_().m_137646_("https://mod-site.example/application.php");
                }

                Minecraft.m_91087_().m_91152_((Screen)event.getScreen());
            }, "https://mod-site.example/application.php", true));
        }));
        // Every init marks rich presence as the main menu and clears the acknowledged-server flag.
        ClientProxy.getRichPresence().setState("Main Menu (%v)");
        ClientProxy.getRichPresence().setAcknowledgedServer(false);
    }

    public void onBackgroundDraw(ScreenEvent.BackgroundRendered event) {
    }

    private void replaceMultiplayerButton(TitleScreen screen, int x, int y) {
        // A non-null reason both disables the rebuilt button and becomes its tooltip, while null
        // leaves it active with no tooltip.
        Component component = this.getMultiplayerDisabledReason();
        boolean flag = component == null;
        Tooltip tooltip = component != null ? Tooltip.m_257550_(component) : null;
        ((Button)screen.m_142416_(Button.m_253074_(Component.m_237115_("menu.multiplayer"), (button) -> {
            Object nextScreen;
            // With options flag f_92083_ set, the server list opens directly; otherwise
            // SafetyScreen comes first. The title screen is the parent in either case.
            if (screen.getMinecraft().f_91066_.f_92083_) {
                nextScreen = new JoinMultiplayerScreen(screen);
            } else {
                nextScreen = new SafetyScreen(screen);
            }

            screen.getMinecraft().m_91152_((Screen)nextScreen);
        }).m_252987_(x, y, 98, 20).m_257505_(tooltip).m_253136_())).f_93623_ = flag;
    }

    @Nullable
    private Component getMultiplayerDisabledReason() {
        // Returns null, meaning enabled, when m_91400_ is true. Otherwise the ban details choose
        // the temporary or the permanent message depending on whether an expiry is set. With no
        // ban details, the generic disabled message is used.
        if (Minecraft.m_91087_().m_91400_()) {
            return null;
        } else {
            BanDetails banDetails = Minecraft.m_91087_().m_239210_();
            if (banDetails != null) {
                return (banDetails.expires() != null ? Component.m_237115_("title.multiplayer.disabled.banned.temporary") : Component.m_237115_("title.multiplayer.disabled.banned.permanent"));
            } else {
                return Component.m_237115_("title.multiplayer.disabled");
            }
        }
    }

    // Finds the button whose translatable label uses the given key
    private Button getButton(String key, List<GuiEventListener> widgetList) {
        for (GuiEventListener widget : widgetList) {
            if (widget instanceof Button) {
                Button button = (Button)widget;
                if (button.m_6035_().m_214077_() instanceof TranslatableContents) {
                    TranslatableContents textComponent = (TranslatableContents)button.m_6035_().m_214077_();
                    // The match ignores case and returns the first hit in list order, skipping
                    // non-button widgets and untranslated labels.
                    if (textComponent.m_237508_().equalsIgnoreCase(key)) {
                        return button;
                    }
                }
            }
        }

        return null;
    }
}
