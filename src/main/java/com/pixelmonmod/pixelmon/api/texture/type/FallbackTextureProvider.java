/*
 * Texture provider that wraps a ResourceWithFallback, serialized as a single "resource" field. The
 * texture and both flags are read from that wrapped value. The editor offers one box for the main
 * location and one for the fallback.
 */
package com.pixelmonmod.pixelmon.api.texture.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public record FallbackTextureProvider(ResourceWithFallback resource) implements TextureProvider {

    public static final Codec<FallbackTextureProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceWithFallback.CODEC.fieldOf("resource").forGetter(o -> o.resource))
            .apply(instance, (Function<ResourceWithFallback, FallbackTextureProvider>) FallbackTextureProvider::new));

    @Override
    public Codec<? extends TextureProvider> codec() { return CODEC; }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void addScreenButtons(Font font, GridLayout.RowHelper rowHelper, Consumer<TextureProvider> updateHandler) {
        // Width is half of Minecraft.m_91087_().f_91080_.f_96543_ using integer division, so 427
        // gives 213; height is 20.
        EditBox textureEdit = new EditBox(font, Minecraft.m_91087_().f_91080_.f_96543_ / 2, 20, Component.m_237115_("npc.editor.texture"));
        textureEdit.m_94199_(Integer.MAX_VALUE);
        textureEdit.m_94144_(resource.getResource().toString());
        // Each edit copies this instance's resource with only the main location replaced. A later
        // edit in the fallback box therefore still starts from the resource held when these boxes
        // were built.
        textureEdit.m_94151_(newURL -> updateHandler.accept(new FallbackTextureProvider(resource.usingResource(ResourceLocationHelper.of(newURL)))));
        rowHelper.m_264206_(CommonLayouts.m_294456_(font, textureEdit, Component.m_237115_("npc.editor.texture")), rowHelper.m_264551_().m_264356_());

        EditBox fallbackEdit = new EditBox(font, Minecraft.m_91087_().f_91080_.f_96543_ / 2, 20, Component.m_237115_("npc.editor.texture.fallback"));
        fallbackEdit.m_94199_(Integer.MAX_VALUE);
        fallbackEdit.m_94144_(resource.getFallback().toString());
        // Mirror of the box above: it replaces only the fallback and keeps the main location
        // captured here.
        fallbackEdit.m_94151_(newURL -> updateHandler.accept(new FallbackTextureProvider(resource.usingFallback(ResourceLocationHelper.of(newURL)))));
        rowHelper.m_264206_(CommonLayouts.m_294456_(font, fallbackEdit, Component.m_237115_("npc.editor.texture.fallback")), rowHelper.m_264551_().m_264356_());
    }

    @Override
    public ResourceLocation getTexture() { return this.resource.get(); }

    @Override
    public boolean usingFallback() { return resource.usingFallback(); }

    @Override
    public boolean isNone() { return resource.isNone(); }

}
