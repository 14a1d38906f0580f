package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import java.util.Locale;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * How a statue or display is textured: with the Pokémon's own texture, or with a material
 * texture and tint. The original texture has neither.
 */
public enum EnumStatueTextureType implements ITranslatable {
    /**
     * Both fields are null here, so code reading texture or color must check for null first; Stone
     * has a texture but no tint.
     */
    OriginalTexture(null, null),
    Stone(ResourceLocationHelper.pixelmon("textures/statues/stone.png"), null),
    Gold(ResourceLocationHelper.pixelmon("textures/statues/gold.png"), new Color(0xFFD700)),
    Silver(ResourceLocationHelper.pixelmon("textures/statues/silver.png"), new Color(0xC0C0C0)),
    Bronze(ResourceLocationHelper.pixelmon("textures/statues/bronze.png"), new Color(0xCD7F32));

    @Nullable
    public final ResourceLocation texture;
    @Nullable
    public final Color color;

    EnumStatueTextureType(@Nullable ResourceLocation texture, @Nullable Color color) {
        this.texture = texture;
        this.color = color;
    }

    @Override
    public String getTranslationKey() {
        // Locale.ROOT keeps the key the same under any default locale; Gold gives
        // enum.statuetexture.gold.
        return "enum.statuetexture." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * @return the type with that name in any case, or OriginalTexture for an unknown one
     */
    public static EnumStatueTextureType getFromString(String name) {
        for (EnumStatueTextureType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        // A null name also ends up here, since equalsIgnoreCase returns false for null.
        return OriginalTexture;
    }
}
