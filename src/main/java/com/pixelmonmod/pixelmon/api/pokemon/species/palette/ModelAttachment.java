package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;

import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Extra models to attach to locations on the model
 *
 * @param attachmentPoint Name of the locator on the model
 * @param model           Model data
 */
public record ModelAttachment(String attachmentPoint, ModelData model)
{
    /**
     * Built lazily through a supplier, so ModelData.MODEL_DATA_CODEC is read on first use rather
     * than when this class initializes.
     */
    public static final Codec<ModelAttachment> CODEC = ExtraCodecs.m_184415_(() ->
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.STRING.fieldOf("attachment_point").forGetter(o -> o.attachmentPoint),
                    ModelData.MODEL_DATA_CODEC.fieldOf("model").forGetter(o -> o.model)
            ).apply(instance, ModelAttachment::new)));

    /**
     * Client only. Loading the model class on a dedicated server would fail.
     */
    @OnlyIn(Dist.CLIENT)
    public ValveStudioModel getModel()
    {
        return this.model().getModel();
    }
}
