// Stand-in for Minecraft's client ChatComponent: working (client chat lines are kept and printed to standard output; nothing is drawn).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.GuiMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.network.chat.Style;

public class ChatComponent {
    private final Minecraft minecraft;
    private final List<String> recentChat = new ArrayList<>();
    public final List<GuiMessage> f_93760_ = new ArrayList<>();
    public final List<GuiMessage.Line> f_93761_ = new ArrayList<>();
    public int f_93763_;
    public boolean f_93764_;

    public ChatComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Lines are not wrapped and the lists are never trimmed; Minecraft wraps to the chat width and
     * keeps at most 100 messages.
     */
    public void m_93785_(Component message) {
        int tick = this.minecraft.f_91065_ == null ? 0 : this.minecraft.f_91065_.m_93079_();
        this.f_93760_.add(0, new GuiMessage(tick, message, null, null));
        this.f_93761_.add(0, new GuiMessage.Line(tick, FormattedCharSequence.m_13714_(message.getString(), Style.f_131099_), null, true));
        System.out.println("[CHAT] " + message.getString());
    }

    public void m_93810_() {
        this.f_93763_ = 0;
        this.f_93764_ = false;
    }

    public void m_205360_(int posInc) {
        this.f_93763_ += posInc;
        int size = this.f_93761_.size();
        if (this.f_93763_ > size - this.m_93816_()) {
            this.f_93763_ = size - this.m_93816_();
        }
        if (this.f_93763_ <= 0) {
            this.f_93763_ = 0;
            this.f_93764_ = false;
        }
    }

    /**
     * Fixed here; Minecraft derives it from chat settings.
     */
    public int m_93816_() {
        return 10;
    }

    public List<String> m_93797_() {
        return this.recentChat;
    }

    public void m_93783_(String message) {
        if (this.recentChat.isEmpty() || !this.recentChat.get(this.recentChat.size() - 1).equals(message)) {
            this.recentChat.add(message);
        }
    }
}
