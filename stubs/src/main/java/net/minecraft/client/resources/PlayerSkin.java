// Stand-in for Minecraft's client PlayerSkin: plain (a skin's textures and arm model).
package net.minecraft.client.resources;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation f_290339_, @Nullable String f_290351_, @Nullable ResourceLocation f_290566_, @Nullable ResourceLocation f_290829_, Model f_290633_, boolean f_291255_) {
    public static enum Model {
        SLIM("slim"),
        WIDE("default");

        private final String id;

        Model(String id) {
            this.id = id;
        }
    }
}
