// Stand-in for Minecraft's client DeathScreen: working (respawn and title buttons; the title one asks first).
package net.minecraft.client.gui.screens;

import javax.annotation.Nullable;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    @Nullable
    private final Component causeOfDeath;
    private final boolean hardcore;

    public DeathScreen(@Nullable Component causeOfDeath, boolean hardcore) {
        super(Component.m_237115_(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
    }

    @Override
    protected void m_7856_() {
        // Closes the screen at once; Minecraft only disables the button and waits for the server,
        // and labels it spectate in hardcore.
        this.m_142416_(Button.m_253074_(Component.m_237115_("deathScreen.respawn"), button -> {
            this.f_96541_.f_91074_.m_7583_();
            this.f_96541_.m_91152_(null);
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 72, 200, 20).m_253136_());
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    public static class TitleConfirmScreen extends ConfirmScreen {
        public TitleConfirmScreen(BooleanConsumer callback, Component title, Component message, Component yesButton, Component noButton) {
            super(callback, title, message, yesButton, noButton);
        }
    }
}
