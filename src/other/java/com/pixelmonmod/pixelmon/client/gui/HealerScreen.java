package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.HealerGuiClosePacket;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class HealerScreen extends Screen {

    boolean isNurse = false;
    int textureIndex = 0;

    public HealerScreen() {
        super(Component.m_237119_());
    }

    /**
     * This constructor alone sets isNurse, so only this form draws the nurse panel and text.
     */
    public HealerScreen(int textureIndex) {
        this();
        this.isNurse = true;
        this.textureIndex = textureIndex;
    }

    // initialize/display the gui
    @Override
    public void m_7856_() {
        super.m_7856_();
    }

    // nothing happens on tick
    @Override
    public void m_86600_() {
    }

    // buttons have no action
    public void actionPerformed(Button button) {
    }

    // draws no background
    public void m_280039_(GuiGraphics matrix) {
    }

    // draws no background
    @Override
    public void m_280273_(GuiGraphics matrix) {

    }

    // all key presses are ignored, so the screen cannot be closed by the player
    @Override
    public boolean m_7933_(int i1, int i2, int i3) {
        return false;
    }

    // draws the nurse's name and the healing text, wrapped to lines of at most 200 pixels
    @Override
    public void m_88315_(final GuiGraphics guiGraphics, final int par1, final int par2, final float partialTick) {
        if (isNurse) {
            ScreenHelper.drawImageQuad(Resources.evo, guiGraphics, this.f_96543_ / 2.0f - 240.0f / 2.0f, this.f_96544_ / 4.0f - 80.0f / 2.0f, 240.0f, 80.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
            String name;
            // Only index 1 selects the "gui.nursejoy" name; every other index falls back to
            // "gui.nursejohn".
            if (this.textureIndex == 1) {
                name = I18n.m_118938_("gui.nursejoy", new Object[0]);
            } else {
                name = I18n.m_118938_("gui.nursejohn", new Object[0]);
            }
            String chat = I18n.m_118938_("gui.nursejoy.healing", new Object[0]);
            guiGraphics.drawString(f_96547_, name, this.f_96543_ / 2f - 107f, this.f_96544_ / 4f - 32f, 16777215, true);
            ArrayList<String> chatText = new ArrayList<String>();
            chatText.add(chat);
            for (int index = 0; index < chatText.size(); index++) {
                // Splits the last space-separated word off the line and moves it to the start of
                // the next line until the line fits in 200 pixels. A single word wider than 200
                // has no space, so it is left whole on its own line.
                while (this.f_96541_.f_91062_.m_92895_(chatText.get(index)) > 200) {
                    String page = chatText.get(index);
                    int li = page.lastIndexOf(" ");
                    if (li < 0) {
                        break;
                    }
                    // On the last line the moved word opens a new line, which the for loop then
                    // wraps in turn. Otherwise it is prepended to the following line with a space.
                    if (index + 1 == chatText.size()) {
                        chatText.add(page.substring(li + 1));
                    } else {
                        chatText.set(index + 1, page.substring(li + 1) + " " + chatText.get(index + 1));
                    }
                    // Truncating only after the word is moved keeps the moved text and the
                    // shortened line in step.
                    chatText.set(index, page.substring(0, li));
                }
                // Each line is centred on its own width and set 14 pixels below the previous one.
                guiGraphics.drawString(f_96547_, chatText.get(index),
                        this.f_96543_ / 2f - this.f_96541_.f_91062_.m_92895_(chatText.get(index)) / 2f,
                        this.f_96544_ / 4f - 20F + index * 14f,
                        16777215,
                        true
                );
            }
        }
        super.m_88315_(guiGraphics, par1, par2, partialTick);

    }
    // Returns true if this GUI should pause the game when it is displayed
    // in single-player
    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // The packet carries the same translated name the screen showed, or "tile.healer" when the
        // screen was opened without a texture index.
        if (isNurse) {
            if (this.textureIndex == 1) {
                NetworkHelper.sendToServer(new HealerGuiClosePacket(I18n.m_118938_("gui.nursejoy", new Object[0])));
            } else {
                NetworkHelper.sendToServer(new HealerGuiClosePacket(I18n.m_118938_("gui.nursejohn", new Object[0])));
            }
        } else {
            NetworkHelper.sendToServer(new HealerGuiClosePacket(I18n.m_118938_("tile.healer", new Object[0])));
        }
    }
}
