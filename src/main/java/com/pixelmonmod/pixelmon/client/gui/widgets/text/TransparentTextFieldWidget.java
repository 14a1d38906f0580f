/*
 * A text field whose m_94219_ always returns false, so the parent render in
 * ColouredTextFieldWidget skips its framed box and draws only the text.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets.text;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(value=Dist.CLIENT)
public class TransparentTextFieldWidget
extends EnhancedTextFieldWidget {
    public TransparentTextFieldWidget(Font fontRenderer, int x, int y, int width, int height) {
        this(fontRenderer, x, y, width, height, "");
    }

    public TransparentTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, Component title) {
        this(fontRenderer, x, y, width, height, title.getString());
    }

    public TransparentTextFieldWidget(Font fontRenderer, int x, int y, int width, int height, String title) {
        super(fontRenderer, x, y, width, height, Component.m_237113_(title));
        // This goes through super because this class's own override ignores its argument, so
        // calling it would leave the parent state unchanged.
        super.m_94182_(false);
    }

    @Override
    public boolean m_94219_() {
        return false;
    }

    @Override
    @Deprecated
    public void m_94182_(boolean showBackground) {
    }
}
