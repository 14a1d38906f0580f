package com.pixelmonmod.pixelmon.enums;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Stand-alone models that are not a Pokémon's (the simple sphere, the bikes), loaded from
 * assets/pixelmon/models/... on first use. A model file that is missing gives a blank model that
 * draws nothing.
 */
public enum CustomModel {
    SPHERE_SIMPLE("models/blocks/sphere_simple.pqc"),
    ACRO_BIKE("models/bikes/acro_bike/acro_bike.pqc"),
    MACH_BIKE("models/bikes/mach_bike/mach_bike.pqc");

    private final String path;
    /**
     * The field is typed Object, not Model, so it does not need the client-only class; only
     * getModel, which is client-only, fills it.
     */
    private Object model;

    CustomModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    @OnlyIn(Dist.CLIENT)
    public Model getModel() {
        // The model is looked up once. A missing file leaves the blank model cached, so the file
        // is not searched for again.
        if (this.model == null) {
            this.model = PixelmonRendering.getModel("pixelmon", this.path).orElseGet(() -> new Model(RenderType::m_110458_) {
                @Override
                public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
                }
            });
        }
        return (Model) this.model;
    }
}
