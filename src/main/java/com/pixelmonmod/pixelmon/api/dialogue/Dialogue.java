/*
 * Carries dialogue pages between server and client and records which choices each player may pick.
 * writeToBytes writes name, text and then the choices, and readFromBytes reads them back in that
 * order. setPlayerDialogueData gathers every choice on the given pages into per-player maps in
 * Choice before the pages are sent, and open is the one-page form of that call.
 */
package com.pixelmonmod.pixelmon.api.dialogue;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.dialogue.event.DialogueChoiceEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.SetDialogueDataPacket;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * One page of a dialogue: who speaks (name), what they say, and the choices the player may answer
 * with. A list of them is shown in turn by the client's dialogue screen.
 */
@Deprecated(forRemoval = true, since = "9.2.7")
public class Dialogue {
    public final String name;
    public final String text;
    public final List<Choice> choices;

    public Dialogue(String name, String text, List<Choice> choices) {
        this.name = name;
        this.text = text;
        this.choices = choices;
    }

    public void writeToBytes(FriendlyByteBuf buffer) {
        buffer.m_130070_(this.name);
        buffer.m_130070_(this.text);
        buffer.m_236828_(this.choices, (buf, choice) -> choice.writeToBytes(buf));
    }

    public static Dialogue readFromBytes(FriendlyByteBuf buffer) {
        String name = buffer.m_130277_();
        String text = buffer.m_130277_();
        // Choices read here come from Choice.readFromBytes, so on this side each has a null
        // handler.
        List<Choice> choices = buffer.m_236838_(Lists::newArrayListWithCapacity, Choice::readFromBytes);
        return new Dialogue(name, text, choices);
    }

    /**
     * Sends the dialogues to the player (opening the dialogue screen if openGui), and makes their
     * choices the ones the player may pick.
     */
    public static void setPlayerDialogueData(ServerPlayer player, List<Dialogue> dialogues, boolean openGui) {
        // New maps replace whatever the player had, so choices from an earlier dialogue can no
        // longer be picked. A choice without a handler is still entered, with a null value, so
        // Choice.getChoice still finds it.
        Map<Integer, Consumer<DialogueChoiceEvent>> handlers = Maps.newHashMap();
        Map<Integer, Choice> choices = Maps.newHashMap();
        for (Dialogue dialogue : dialogues) {
            for (Choice choice : dialogue.choices) {
                handlers.put(choice.choiceID, choice.handle);
                choices.put(choice.choiceID, choice);
            }
        }
        // Both maps are stored under the player's uuid before the packet goes out.
        Choice.handleMap.put(player.m_20148_(), handlers);
        Choice.choiceMap.put(player.m_20148_(), choices);
        NetworkHelper.sendPacket(new SetDialogueDataPacket(dialogues, openGui), player);
    }

    public void open(ServerPlayer player) {
        setPlayerDialogueData(player, Lists.newArrayList(this), true);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String name = "";
        private String text = "";
        private final List<Choice> choices = Lists.newArrayList();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder addChoice(Choice choice) {
            this.choices.add(choice);
            return this;
        }

        public Builder setChoices(List<Choice> choices) {
            // Replaces, rather than adds to, whatever addChoice gathered so far.
            this.choices.clear();
            this.choices.addAll(choices);
            return this;
        }

        public Dialogue build() {
            // The dialogue gets its own copy of the list, so later addChoice calls on this builder
            // do not change a dialogue already built.
            return new Dialogue(this.name, this.text, Lists.newArrayList(this.choices));
        }
    }
}
