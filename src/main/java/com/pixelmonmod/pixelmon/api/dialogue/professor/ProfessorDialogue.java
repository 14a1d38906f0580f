/*
 * Describes a professor-style dialogue as a list of pages plus a rendering handler, a floating-up
 * tick count, text and background colours, an icon and a watermark. The optional CODEC fields
 * default to the same values as the Builder's fields (25 ticks, black text, white background, NONE
 * icon and watermark), so leaving a value out gives the same result from data or from code.
 * Builder either builds the record, or through buildAndShow registers itself with
 * ProfessorDialogueFactory for each player and sends an OpenProfessorDialoguePacket with the built
 * record. The close handler lives only on the builder, so it is reached through the factory's
 * stored builder, not the record.
 */
package com.pixelmonmod.pixelmon.api.dialogue.professor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor.OpenProfessorDialoguePacket;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

public record ProfessorDialogue(List<ChatPage> pages, RenderingHandler renderingHandler, int floatingUpTicks, Color textColor, Color backgroundColor, ResourceWithFallback icon, ResourceWithFallback watermark) {
    /**
     * Only "pages" and "rendering_handler" are required; every other field falls back to its
     * default when absent.
     */
    public static final Codec<ProfessorDialogue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ChatPage.CODEC.listOf().fieldOf("pages").forGetter(ProfessorDialogue::pages),
            RenderingHandler.CODEC.fieldOf("rendering_handler").forGetter(ProfessorDialogue::renderingHandler),
            Codec.INT.optionalFieldOf("floating_up_ticks", 25).forGetter(ProfessorDialogue::floatingUpTicks),
            PixelmonCodecs.COLOR_CODEC.optionalFieldOf("text_color", Color.BLACK).forGetter(ProfessorDialogue::textColor),
            PixelmonCodecs.COLOR_CODEC.optionalFieldOf("background_color", Color.WHITE).forGetter(ProfessorDialogue::backgroundColor),
            ResourceWithFallback.CODEC.optionalFieldOf("icon", ResourceWithFallback.NONE).forGetter(ProfessorDialogue::icon),
            ResourceWithFallback.CODEC.optionalFieldOf("watermark", ResourceWithFallback.NONE).forGetter(ProfessorDialogue::watermark)
    ).apply(instance, ProfessorDialogue::new));

    /**
     * List.copyOf stores an unmodifiable copy, so pages a Builder adds afterwards don't change
     * this record; it throws NullPointerException for a null list or a null page.
     */
    public ProfessorDialogue(List<ChatPage> pages, RenderingHandler renderingHandler, int floatingUpTicks, Color textColor, Color backgroundColor, ResourceWithFallback icon, ResourceWithFallback watermark) {
        this.pages = List.copyOf(pages);
        this.renderingHandler = renderingHandler;
        this.floatingUpTicks = floatingUpTicks;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.icon = icon;
        this.watermark = watermark;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies every record field into a new builder; pages are added to the builder's own
     * ArrayList, so it stays editable even though the record's list is not. The close handler is
     * not part of the record, so it resets to the no-op default.
     */
    public static Builder builder(ProfessorDialogue dialogue) {
        return new Builder()
                .pages(dialogue.pages)
                .renderingHandler(dialogue.renderingHandler)
                .floatingUpTicks(dialogue.floatingUpTicks)
                .textColor(dialogue.textColor)
                .backgroundColor(dialogue.backgroundColor)
                .icon(dialogue.icon)
                .watermark(dialogue.watermark);
    }

    public static class Builder {
        /**
         * Mutable and appended to in call order by every page/pages method; duplicate pages are
         * kept.
         */
        private List<ChatPage> pages = new ArrayList<>();
        /**
         * Has no default, so it stays null until renderingHandler(...) is called.
         */
        private RenderingHandler renderingHandler;
        private int floatingUpTicks = 25;
        private Color textColor = Color.BLACK;
        private Color backgroundColor = Color.WHITE;
        private ResourceWithFallback icon = ResourceWithFallback.NONE;
        private ResourceWithFallback watermark = ResourceWithFallback.NONE;
        /**
         * Does nothing by default; it is stored only on the builder, never in the built record.
         */
        private Consumer<ServerPlayer> closeHandler = (player) -> {
        };

        private Builder() {
        }

        public Builder page(Component title, Component text) {
            return this.page(new ChatPage(title, text));
        }

        public Builder page(ChatPage page) {
            this.pages.add(page);
            return this;
        }

        public Builder pages(Collection<ChatPage> pages) {
            this.pages.addAll(pages);
            return this;
        }

        /**
         * List.of rejects a null element with NullPointerException, so nothing from that call is
         * added when one is present.
         */
        public Builder pages(ChatPage... pages) {
            this.pages.addAll(List.of(pages));
            return this;
        }

        public Builder floatingUpTicks(int floatingUpTicks) {
            this.floatingUpTicks = floatingUpTicks;
            return this;
        }

        public Builder renderingHandler(RenderingHandler renderingHandler) {
            this.renderingHandler = renderingHandler;
            return this;
        }

        public Builder textColor(Color color) {
            this.textColor = color;
            return this;
        }

        public Builder backgroundColor(Color color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder icon(ResourceLocation icon) {
            return this.icon(ResourceWithFallback.from(icon));
        }

        public Builder icon(ResourceWithFallback icon) {
            this.icon = icon;
            return this;
        }

        public Builder watermark(ResourceLocation watermark) {
            return this.watermark(ResourceWithFallback.from(watermark));
        }

        public Builder watermark(ResourceWithFallback watermark) {
            this.watermark = watermark;
            return this;
        }

        /**
         * The annotation only documents intent; no null check is made here.
         */
        public Builder closeHandler(@NotNull Consumer<ServerPlayer> closeHandler) {
            this.closeHandler = closeHandler;
            return this;
        }

        public Consumer<ServerPlayer> closeHandler() {
            return this.closeHandler;
        }

        /**
         * One record is built and shared by all players. For each player this builder is
         * registered first, replacing any earlier one, so getDialogue returns it with its close
         * handler; then the packet is sent. With no players nothing is registered or sent, but the
         * record is still built, so List.copyOf still checks the pages.
         */
        public void buildAndShow(ServerPlayer... players) {
            ProfessorDialogue dialogue = new ProfessorDialogue(this.pages, this.renderingHandler, this.floatingUpTicks, this.textColor, this.backgroundColor, this.icon, this.watermark);
            for (ServerPlayer player : players) {
                ProfessorDialogueFactory.addDialogue(player, this);
                NetworkHelper.sendPacket(player, new OpenProfessorDialoguePacket(dialogue));
            }
        }

        /**
         * Each call returns a new record holding a snapshot of the current pages; it does not
         * register the builder or send anything.
         */
        public ProfessorDialogue build() {
            return new ProfessorDialogue(this.pages, this.renderingHandler, this.floatingUpTicks, this.textColor, this.backgroundColor, this.icon, this.watermark);
        }
    }
}
