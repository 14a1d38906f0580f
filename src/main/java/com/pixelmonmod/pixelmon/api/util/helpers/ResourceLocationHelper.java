/*
 * Builds resource locations from lowercased input and turns invalid input into null instead of an
 * exception. It also adds the "textures/" prefix that texture paths need, and on the client
 * derives an item's texture file from its baked model.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Locale;

import net.minecraft.ResourceLocationException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ResourceLocationHelper {
    private static final ResourceLocation NONE = new ResourceLocation("none");

    /**
     * Lowercasing happens before parsing, so "Pixelmon:Gui/Icon" becomes pixelmon:gui/icon. A
     * string the parser still rejects returns null rather than throwing.
     */
    public static ResourceLocation of(String resourceLocation) {
        try {
            return new ResourceLocation(resourceLocation.toLowerCase(Locale.ROOT));
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    public static ResourceLocation pixelmon(String resourceLocation) {
        return of("pixelmon", resourceLocation);
    }

    public static ResourceLocation of(String namespace, String resourceLocation) {
        try {
            return new ResourceLocation(namespace.toLowerCase(Locale.ROOT), resourceLocation.toLowerCase(Locale.ROOT));
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    public static ResourceLocation ofTexture(String resourceLocation) {
        return ofTexture(of(resourceLocation));
    }

    public static ResourceLocation ofTexture(String namespace, String resourceLocation) {
        return ofTexture(of(namespace, resourceLocation));
    }

    /**
     * Puts "textures/" in front of the path unless the path already starts with it, so
     * pixelmon:gui/a.png becomes pixelmon:textures/gui/a.png. Applying it a second time changes
     * nothing.
     */
    public static ResourceLocation ofTexture(ResourceLocation resourceLocation) {
        if (resourceLocation.m_135815_().startsWith("textures/")) {
            return resourceLocation;
        } else {
            return of(resourceLocation.m_135827_(), "textures/" + resourceLocation.m_135815_());
        }
    }

    public static ResourceLocation none() {
        return NONE;
    }

    /**
     * An empty stack maps to pixelmon:textures/empty.png. Otherwise the texture comes from the
     * sprite of the model's particle icon: its name gets ".png" appended and "textures/" prefixed,
     * so minecraft:item/apple becomes minecraft:textures/item/apple.png. This needs the client's
     * Minecraft instance.
     */
    public static ResourceLocation getItemStackTextureLocation(ItemStack itemStack) {
        if (itemStack.m_41619_()) {
            return ofTexture("pixelmon", "empty.png");
        }
        ItemModelShaper itemModelShaper = Minecraft.m_91087_().m_91291_().m_115103_();
        BakedModel bakedModel = itemModelShaper.m_109406_(itemStack);
        ResourceLocation resourceLocation = bakedModel.m_6160_().m_245424_().m_246162_();
        resourceLocation = resourceLocation.m_266382_(".png");
        return resourceLocation.m_246208_("textures/");
    }

    /**
     * Uses the same derivation from the item's model; the item held in Items.f_41852_ maps to the
     * empty texture.
     */
    public static ResourceLocation getItemTextureLocation(Item item) {
        if (item == Items.f_41852_) {
            return ofTexture("pixelmon", "empty.png");
        }
        ItemModelShaper itemModelShaper = Minecraft.m_91087_().m_91291_().m_115103_();
        BakedModel bakedModel = itemModelShaper.m_109394_(item);
        ResourceLocation resourceLocation = bakedModel.m_6160_().m_245424_().m_246162_();
        resourceLocation = resourceLocation.m_266382_(".png");
        return resourceLocation.m_246208_("textures/");
    }
}
