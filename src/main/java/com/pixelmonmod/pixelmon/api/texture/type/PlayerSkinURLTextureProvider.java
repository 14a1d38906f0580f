/*
 * Downloads a skin image over http or https and registers it as a DynamicTexture at
 * targetLocation. Images whose m_85084_() is under 64 are first rebuilt into a square layout.
 * getTexture checks isCached first, so an existing texture at that location is returned without
 * fetching; each miss opens the URL again. Any IOException, including a malformed URL or a
 * rejected scheme, is logged and answered with TextureManager.f_118466_. The editor boxes report a
 * new provider only for changed text.
 */
package com.pixelmonmod.pixelmon.api.texture.type;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public record PlayerSkinURLTextureProvider(String url, ResourceLocation targetLocation) implements TextureProvider {

    public static final Codec<PlayerSkinURLTextureProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("url").forGetter(o -> o.url),
            ResourceLocation.f_135803_.fieldOf("target_location").forGetter(o -> o.targetLocation)).apply(instance, PlayerSkinURLTextureProvider::new));

    @Override
    public Codec<? extends TextureProvider> codec() { return CODEC; }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void addScreenButtons(Font font, GridLayout.RowHelper rowHelper, Consumer<TextureProvider> updateHandler) {
        EditBox textureEdit = new EditBox(font, Minecraft.m_91087_().f_91080_.f_96543_ / 2, 20, Component.m_237115_("npc.editor.texture.url"));
        textureEdit.m_94199_(Integer.MAX_VALUE);
        textureEdit.m_94144_(url);
        // Text equal to the current URL is ignored, so no update is reported for unchanged input.
        textureEdit.m_94151_(newURL -> {
            if (newURL.equals(url)) return;
            updateHandler.accept(new PlayerSkinURLTextureProvider(newURL, targetLocation));
        });
        rowHelper.m_264206_(CommonLayouts.m_294456_(font, textureEdit, Component.m_237115_("npc.editor.texture.url")), rowHelper.m_264551_().m_264356_());

        EditBox fallbackEdit = new EditBox(font, Minecraft.m_91087_().f_91080_.f_96543_ / 2, 20, Component.m_237115_("npc.editor.texture.location"));
        fallbackEdit.m_94199_(Integer.MAX_VALUE);
        fallbackEdit.m_94144_(targetLocation.toString());
        // The lambda parameter shadows the record field, so the comparison must use
        // this.targetLocation, while url below is still the record's field.
        fallbackEdit.m_94151_(targetLocation -> {
            if (targetLocation.equals(this.targetLocation.toString())) return;
            updateHandler.accept(new PlayerSkinURLTextureProvider(url, ResourceLocationHelper.of(targetLocation)));
        });
        rowHelper.m_264206_(CommonLayouts.m_294456_(font, fallbackEdit, Component.m_237115_("npc.editor.texture.location")), rowHelper.m_264551_().m_264356_());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public ResourceLocation getTexture() {
        if (isCached()) return targetLocation;
        try {
            // openStream rejects non-web schemes before any bytes are read.
            NativeImage image = NativeImage.m_85058_(openStream(url));
            // Legacy skins are shorter than 64 pixels; expand them to a square layout
            if (image.m_85084_() < 64) {
                // The new image is m_84982_() on both sides. A source with m_84982_() 64 and
                // m_85084_() 32 gives 64 by 64, and the copy below fills y 0 to 31, leaving y 32
                // to 63 for the limb copies.
                NativeImage resized = new NativeImage(image.m_84982_(), image.m_84982_(), true);

                for (int x = 0; x < image.m_84982_(); x ++) {
                    for (int y = 0; y < image.m_85084_(); y ++) {
                        resized.m_84988_(x, y, image.m_84985_(x, y));
                    }
                }

                // Clear opaque black pixels in the overlay area
                for (int x = 32; x < resized.m_84982_(); x ++) {
                    // Covers x from 32 up to the width and y 0 to 15; only pixels exactly equal to
                    // 0xFF000000 are cleared, so near-black ones stay.
                    for (int y = 0; y < 16; y ++) {
                        int rgb = resized.m_84985_(x, y);
                        if (rgb == 0xFF000000) resized.m_84988_(x, y, 0x00000000);
                    }
                }

                // Copy the leg and arm into the lower half
                for (int x = 0; x < 16; x ++) {
                    // Source x 0 to 15, y 16 to 31 lands at x 16 to 31, y 48 to 63. It reads from
                    // resized, so it must run after the first copy has filled those rows.
                    for (int y = 16; y < 32; y ++) {
                        resized.m_84988_(x + 16, y + 32, resized.m_84985_(x, y));
                    }
                }

                // Source x 40 to 55, y 16 to 31 lands at x 32 to 47, y 48 to 63, next to the
                // previous block; pixels are copied as they are, not flipped.
                for (int x = 40; x < 56; x ++) {
                    for (int y = 16; y < 32; y ++) {
                        resized.m_84988_(x - 8, y + 32, resized.m_84985_(x, y));
                    }
                }
                // Images whose m_85084_() is 64 or more skip all of this and are registered as
                // read.
                image = resized;
            }
            // Registering under targetLocation is what makes isCached succeed on later calls.
            Minecraft.m_91087_().m_91097_().m_118495_(targetLocation, new DynamicTexture(image));
            return targetLocation;
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Error reading texture for URL " + url, e);
            // Nothing is registered on failure, so the next call tries the download again.
            return TextureManager.f_118466_;
        }
    }

    public boolean isCached() {
        // The second argument is null; a null result or the m_118080_() instance counts as not
        // cached.
        AbstractTexture texture = Minecraft.m_91087_().m_91097_().m_174786_(targetLocation, null);
        return texture != null && texture != MissingTextureAtlasSprite.m_118080_();
    }

    private static InputStream openStream(String url) throws IOException {
        URL parsed = new URL(url);
        String protocol = parsed.getProtocol();
        // The comparison ignores case, so HTTPS passes, while a URL such as file:/a.png throws
        // here and reaches the catch in getTexture.
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            throw new IOException("Unsupported URL protocol: " + protocol);
        }
        return parsed.openStream();
    }

}
