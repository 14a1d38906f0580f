package com.pixelmonmod.pixelmon.api.research;

import com.google.common.base.Preconditions;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.RenderableSprite;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A simple record object that denotes how a research requirement is displayed to a
 * player, including what resources are used and their positioning to be applied over top
 * of each other, as well as a short description of the objective.
 */
public record DescribableResource(List<RenderableSprite> resource, Component description) {

    /**
     * The description may be omitted and then defaults to an empty component.
     */
    public static final Codec<DescribableResource> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RenderableSprite.LIST_CODEC.fieldOf("resource").forGetter(DescribableResource::resource),
            ExtraCodecs.f_252442_.optionalFieldOf("description", Component.m_237119_()).forGetter(DescribableResource::description)
    ).apply(instance, DescribableResource::new));

    /**
     * Accepts either a full object or a single sprite, which is wrapped with an empty description;
     * encoding always writes the full object form.
     */
    public static final Codec<DescribableResource> CODEC = Codec.either(DIRECT_CODEC, RenderableSprite.CODEC).xmap(
            either -> either.map(Function.identity(), DescribableResource::new),
            Either::left
    );

    public DescribableResource(RenderableSprite resource) {
        this(List.of(resource), Component.m_237119_());
    }

    public DescribableResource(ResourceWithFallback resource) {
        this(new RenderableSprite(resource), Component.m_237119_());
    }

    /**
     * Creates a resource using the location for the resource path.
     * @param resource The resource path.
     */
    public DescribableResource(ResourceLocation resource) {
        this(ResourceWithFallback.from(resource));
    }

    /**
     * Creates a resource using the location for the resource path.
     * @param resource The resource path.
     */
    public DescribableResource(String resource) {
        this(ResourceLocationHelper.of(resource));
    }

    /**
     * Creates a resource using the location for the resource path.
     * @param resource The resource path.
     * @param description A short description of the objective's goal.
     */
    public DescribableResource(ResourceLocation resource, Component description) {
        this(new RenderableSprite(ResourceWithFallback.from(resource)), description);
    }

    /**
     * Creates a resource using the location for the resource path.
     * @param resource The resource path.
     * @param description A short description of the objective's goal.
     */
    public DescribableResource(String resource, Component description) {
        this(ResourceLocationHelper.of(resource), description);
    }

    /**
     * Creates a resource using the renderable for the resource path.
     *
     * @param renderableSprite The renderable sprite.
     * @param description      A short description of the objective's goal.
     */
    public DescribableResource(RenderableSprite renderableSprite, Component description) {
        this(List.of(renderableSprite), description);
    }

    /**
     * Creates a resource using the renderable for the resource path.
     *
     * @param resource    The renderable sprite.
     * @param description A short description of the objective's goal.
     */
    public DescribableResource(List<RenderableSprite> resource, Component description) {
        // The record's canonical constructor rejects nulls and stores an immutable copy, so later
        // changes to the caller's list do not affect this record.
        Preconditions.checkNotNull(resource, "Resource cannot be null");
        Preconditions.checkNotNull(description, "Description cannot be null");
        this.resource = List.copyOf(resource);
        this.description = description;
    }

    public static DescribableResource read(FriendlyByteBuf buf) {
        // Network transfer uses DIRECT_CODEC, never the either form, so both sides must agree on
        // the full object shape.
        return buf.m_271872_(DescribableResource.DIRECT_CODEC);
    }

    public static DescribableResource empty() {
        // Built from the location "empty:empty" through the string constructor, so it resolves
        // like any other resource path.
        return new DescribableResource("empty:empty");
    }

    public void write(FriendlyByteBuf buf) {
        buf.m_272073_(DIRECT_CODEC, this);
    }

    @OnlyIn(Dist.CLIENT)
    public void renderResources(GuiGraphics stack, float x, float y, float width, float height, float zIndex) {
        for (RenderableSprite sprite : resource) {
            // Every sprite is drawn at the same width and height, shifted by its own offset;
            // colour channels are scaled from 0 to 255 down to 0 to 1, so 255 becomes 1.0.
            ScreenHelper.drawImageQuad(sprite.resource().get(), stack, x + sprite.offset().x(), y + sprite.offset().y(), width, height, 0, 0, 1, 1, sprite.color().getRed() / 255f, sprite.color().getGreen() / 255f, sprite.color().getBlue() / 255f, sprite.color().getAlpha() / 255f, zIndex);
        }
    }
}
