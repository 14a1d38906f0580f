/*
 * Text import and export for an IImportableContainer. The single EditBox starts with
 * getExportText, and Import passes the box's current text to importText. A null result closes the
 * screen; any other result is kept in error and drawn in red under the box. Cancel and m_7379_
 * both go to container.getScreen(), not to whatever screen came before.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shows an editor's Pokémon as text to copy, and takes text to import into it.
 */
public class ImportExportScreen extends Screen {
    private final IImportableContainer container;
    private EditBox text;
    private String error = "";

    public ImportExportScreen(IImportableContainer container) {
        super(Component.m_237115_("gui.pokemoneditor.importexport"));
        this.container = container;
    }

    public String getError() {
        return this.error;
    }

    @Override
    protected void m_7856_() {
        this.text = new EditBox(this.f_96547_, this.f_96543_ / 2 - 150, 40, 300, 20, Component.m_237119_());
        this.text.m_94199_(Integer.MAX_VALUE);
        this.text.m_94144_(this.container.getExportText());
        this.m_142416_(this.text);
        int top = this.f_96544_ - 30;
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.pokemoneditor.import"), button -> {
            String result = this.container.importText(this.text.m_94155_());
            // The error is only ever overwritten, so a failed retry replaces the old message;
            // success leaves this screen.
            if (result == null) {
                this.m_7379_();
            } else {
                this.error = result;
            }
        }).m_252987_(this.f_96543_ / 2 - 102, top, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> this.m_7379_()).m_252987_(this.f_96543_ / 2 + 2, top, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Drawn after super so the message sits over the widgets, at y = 65, just below the box's
        // 40 to 60 span.
        graphics.m_280137_(this.f_96547_, this.error, this.f_96543_ / 2, 65, 0xFF5555);
    }

    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(this.container.getScreen());
    }
}
