/*
 * Keeps its own copy of the server's dialogue list plus an index into it, and points the static
 * dialogues field at that same copy so outside code sees every change made here. The widgets for
 * each page come from m_7856_: one continue button when the page has no choices, or one button per
 * choice. A choice button only reports the choice ID to the server, and moving on waits for the
 * server's reply through handleAction. Running past the last page and a CLOSE action both end in
 * the m_7379_ override, which shows the overlay again and sends DialogueClosurePacket.
 */
package com.pixelmonmod.pixelmon.client.gui.dialogue;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.dialogue.Choice;
import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueChoiceMadePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueClosurePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueNextActionPacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shows the dialogues the server sent, one after another; the server may continue, insert more or
 * close them. Closing tells the server.
 */
public class DialogueScreen extends Screen {
    /**
     * The constructor replaces this with the newest screen's queue, so later clears and inserts on
     * that queue show up here as well.
     */
    public static List<Dialogue> dialogues = Lists.newArrayList();

    private final List<Dialogue> queue;
    private int index = 0;

    public DialogueScreen(List<Dialogue> dialogues) {
        super(Component.m_237119_());
        // A copy is made so that clearing and inserting into the queue never changes the caller's
        // list.
        this.queue = Lists.newArrayList(dialogues);
        DialogueScreen.dialogues = this.queue;
    }

    @Nullable
    public Dialogue getCurrentDialogue() {
        // Returns null once the index has passed the end, for example index 2 in a queue of two.
        // Rendering then draws no box, and m_7856_ falls back to the continue button.
        return this.index < this.queue.size() ? this.queue.get(this.index) : null;
    }

    public void handleAction(DialogueNextActionPacket.DialogueGuiAction action, List<Dialogue> newDialogues) {
        switch (action) {
            case CONTINUE:
                this.next();
                break;
            case CLOSE:
                this.m_7379_();
                break;
            case NEW_DIALOGUES:
                // The queue is refilled in place rather than replaced, so the static dialogues
                // field still points at it. The widgets are then cleared and built again for page
                // 0.
                this.queue.clear();
                this.queue.addAll(newDialogues);
                this.index = 0;
                this.m_169413_();
                this.m_7856_();
                break;
            case INSERT_DIALOGUES:
                // New pages go right after the current one, clamped to the size: with three pages
                // and index 1 they are inserted at 2, and past the end they are appended. The
                // current page's widgets stay as they are.
                this.queue.addAll(Math.min(this.index + 1, this.queue.size()), newDialogues);
                break;
        }
    }

    private void next() {
        // Steps past the last page close the screen instead of showing an empty page.
        this.index++;
        if (this.index >= this.queue.size()) {
            this.m_7379_();
        } else {
            this.m_232761_();
        }
    }

    @Override
    protected void m_7856_() {
        // The overlay is hidden for as long as the dialogue is open; m_7379_ turns it back on.
        PixelmonOverlayScreen.isVisible = false;
        Dialogue dialogue = this.getCurrentDialogue();
        if (dialogue == null || dialogue.choices.isEmpty()) {
            // The continue button is 100 wide at width / 2 - 50 and 40 above the bottom. It only
            // advances locally and sends nothing to the server.
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.continue"), button -> this.next()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 40, 100, 20).m_253136_());
            return;
        }
        // Choice buttons stack down from the vertical centre, 22 apart (20 high plus a 2-pixel
        // gap). At height 240, three choices sit at y = 120, 142 and 164.
        int y = this.f_96544_ / 2;
        for (Choice choice : dialogue.choices) {
            this.m_142416_(Button.m_253074_(Component.m_237113_(choice.text), button -> NetworkHelper.sendToServer(new DialogueChoiceMadePacket(choice.choiceID))).m_252987_(this.f_96543_ / 2 - 50, y, 100, 20).m_253136_());
            y += 22;
        }
    }

    /**
     * The page in a box, the speaker's name above its text; the buttons come over it.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Dialogue dialogue = this.getCurrentDialogue();
        if (dialogue != null) {
            ScreenHelper.drawDialogueBox(graphics, this, Component.m_237113_(dialogue.name), Component.m_237113_(dialogue.text), 0);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // This runs on every close, including the one from next() and from a CLOSE action, so the
        // server always learns that the dialogue ended.
        PixelmonOverlayScreen.isVisible = true;
        NetworkHelper.sendToServer(new DialogueClosurePacket());
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
