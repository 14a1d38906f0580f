/*
 * Reads the author, the contents and the editable flag from the held stack's tag once, in the
 * constructor. Each run of m_7856_ then builds a fresh MultiLineEditBox. Text typed before a
 * rebuild survives, because m_7856_ copies the old box's value into the new one. send trims the
 * text to the limits and sends it. Cancel goes through the inherited m_7379_, not through send.
 */
package com.pixelmonmod.pixelmon.client.gui.mail;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.mail.MailPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * A letter held in one hand (EnumGuiScreen.Mail, data[0] = hand ordinal). Open mail is edited in a
 * text box and saved ("Save": MailPacket(false, text)) or sealed ("Seal": MailPacket(true, text));
 * sealed mail is only read. The server checks 14 lines of at most 200 characters.
 */
public class MailScreen extends Screen {
    public static final int MAX_LINES = 14;
    public static final int MAX_LINE_LENGTH = 200;

    private final InteractionHand hand;
    private final String author;
    private final String initialContents;
    private final boolean editable;
    private MultiLineEditBox textBox;

    public MailScreen(InteractionHand hand) {
        super(Component.m_237115_("gui.mail.title"));
        this.hand = hand;
        Minecraft mc = Minecraft.m_91087_();
        // With no local player, the empty stack is used in place of the held item.
        ItemStack stack = mc.f_91074_ == null ? ItemStack.f_41583_ : mc.f_91074_.m_21120_(hand);
        CompoundTag tag = stack.m_41783_();
        this.author = tag == null ? "" : tag.m_128461_("author");
        this.initialContents = tag == null ? "" : tag.m_128461_("contents");
        // Only a tag in which m_128441_ finds "editable" and m_128471_ gives false makes the
        // letter read-only; having no tag at all counts as editable.
        this.editable = tag == null || !tag.m_128441_("editable") || tag.m_128471_("editable");
    }

    public InteractionHand getHand() {
        return this.hand;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getText() {
        // Before m_7856_ first runs there is no box yet, so the contents from the tag are
        // returned.
        return this.textBox == null ? this.initialContents : this.textBox.m_239249_();
    }

    public void setText(String text) {
        if (this.textBox != null) {
            this.textBox.m_240159_(text);
        }
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 110;
        // The current text is carried into the new box so that edits survive a rebuild.
        String text = this.textBox == null ? this.initialContents : this.textBox.m_239249_();
        this.textBox = new MultiLineEditBox(this.f_96547_, left, 20, 220, 160, Component.m_237119_(), Component.m_237115_("gui.mail.title"));
        this.textBox.m_240159_(text);
        // The box's f_93623_ follows the same editable flag that decides whether the save and seal
        // buttons are added.
        this.textBox.f_93623_ = this.editable;
        this.m_142416_(this.textBox);
        // The author line is added only for a non-empty author and is prefixed with "- ".
        if (!this.author.isEmpty()) {
            this.m_142416_(new StringWidget(left, 184, 220, 12, Component.m_237113_("- " + this.author), this.f_96547_));
        }
        if (this.editable) {
            // Three buttons 70 wide at left, left + 75 and left + 150 span 220 pixels, the same
            // width as the box.
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.mail.save"), b -> this.send(false)).m_252987_(left, this.f_96544_ - 30, 70, 20).m_253136_());
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.mail.seal"), b -> this.send(true)).m_252987_(left + 75, this.f_96544_ - 30, 70, 20).m_253136_());
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> this.m_7379_()).m_252987_(left + 150, this.f_96544_ - 30, 70, 20).m_253136_());
    }

    /**
     * Sends the text (cut to the limits the server accepts) and closes.
     */
    public void send(boolean seal) {
        // The check is repeated here because send is public and can be called without the buttons.
        if (!this.editable) {
            return;
        }
        // A limit of -1 keeps trailing empty lines, so "a\n\n" splits into three lines.
        String[] lines = this.getText().split("\n", -1);
        StringBuilder sb = new StringBuilder();
        // Lines after the fourteenth are dropped, and each kept line is cut to 200 characters. For
        // example, 20 lines of 250 characters become 14 lines of 200 joined by '\n'.
        for (int i = 0; i < lines.length && i < MAX_LINES; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            String line = lines[i];
            sb.append(line.length() > MAX_LINE_LENGTH ? line.substring(0, MAX_LINE_LENGTH) : line);
        }
        NetworkHelper.sendToServer(new MailPacket(seal, sb.toString()));
        // The screen closes through m_91152_(null) directly, skipping m_7379_.
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
