package com.pixelmonmod.pixelmon.api.selection;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.OpenSelectionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.selection.SetSelectionOptionsPacket;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Asks a player to choose Pokémon from a list. Built with {@link #builder()} and shown with
 * {@link Builder#sendTo(ServerPlayer)}: the selection is registered in PartySelectionFactory, the
 * screen is opened with OpenSelectionPacket(title, text, selections, option count, allowExit) and
 * each option is sent with SetSelectionOptionsPacket(index, pokemon). The consumer gets the chosen
 * Pokémon (an empty list when the player closed the screen).
 */
public class PartySelectionScreen {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Component text = Component.m_237119_();
        private int selections = 1;
        private final List<Pokemon> options = Lists.newArrayList();
        private boolean allowExit = false;
        private BiConsumer<ServerPlayer, List<Pokemon>> consumer = null;

        public Builder title(Component title) {
            this.title = title;
            return this;
        }

        public Builder text(Component text) {
            this.text = text;
            return this;
        }

        public Builder selections(int selections) {
            // Values below 1 are raised to 1. For example, 0 or -3 becomes 1.
            this.selections = Math.max(1, selections);
            return this;
        }

        public Builder options(Collection<Pokemon> options) {
            // Replaces any earlier options instead of adding to them.
            this.options.clear();
            this.options.addAll(options);
            return this;
        }

        public Builder options(Pokemon... options) {
            return this.options(Lists.newArrayList(options));
        }

        public Builder allowExit() {
            return this.allowExit(true);
        }

        public Builder allowExit(boolean allowExit) {
            this.allowExit = allowExit;
            return this;
        }

        public Builder consumer(BiConsumer<ServerPlayer, List<Pokemon>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void sendTo(ServerPlayer player) {
            // The selection is stored before any packet goes out, so the response handler can find
            // it. An earlier selection for this player is replaced.
            PartySelectionFactory.addSelection(player, new PartySelectionFactory.SelectionData(this.options, this.consumer));
            // The count includes null entries, so option indices match list positions.
            NetworkHelper.sendPacket(player, new OpenSelectionPacket(this.title, this.text, this.selections, this.options.size(), this.allowExit));
            for (int i = 0; i < this.options.size(); i++) {
                // Null entries send no option packet. Their index stays counted but gets no
                // Pokémon on the client.
                if (this.options.get(i) != null) {
                    NetworkHelper.sendPacket(player, new SetSelectionOptionsPacket(i, this.options.get(i)));
                }
            }
        }
    }
}
