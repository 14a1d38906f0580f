/*
 * Draws a bike from a single Valve studio model by wrapping it in one renderer part, and drives
 * its animation from a counter kept on each BikeEntity. Call setupForRender for a bike before
 * render. It creates the counter on first use and writes the current frame into the model's shared
 * animation, which render then draws through body.
 */
package com.pixelmonmod.pixelmon.client.models.bikes;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimationSequence;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;
import com.pixelmonmod.pixelmon.enums.CustomModel;

import net.minecraft.world.entity.Entity;

public class ModelBike extends PixelmonModelSmd {

    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelBike(CustomModel config) {
        super();
        // The cast throws if the config's model is not a ValveStudioModel.
        ValveStudioModel smd = (ValveStudioModel) config.getModel();
        body.addCustomModel(new ModelCustomWrapper(smd));
        body.m_104227_(0, 0, 0);
        // Acro bike counters advance by 1.75 per step, any other config by 1.25.
        animationIncrement = config == CustomModel.ACRO_BIKE ? 1.75f : 1.25f;
        theModel = smd;
    }

    public void setupForRender(BikeEntity entityBike) {
        if (entityBike.inc == null) {
            // Created once per entity and kept on it, so animation progress carries over between
            // frames; the Integer.MAX_VALUE limit is replaced by the frame count in
            // updateAnimation.
            entityBike.inc = new IncrementingVariable(animationIncrement, Integer.MAX_VALUE);
        }
        updateAnimation(entityBike.inc);
    }

    @Override
    protected void updateAnimation(IncrementingVariable incVar) {
        SmdAnimationSequence sequence = theModel.currentSequence;
        SmdAnimation animation = sequence.checkForIncrement(incVar);
        incVar.limit = animation.getNumFrames();
        // Wraps the counter into the frame range and drops the fraction. Example: a value of 37.5
        // with 20 frames gives 17.5, so frame 17.
        int currentFrame = (int) Math.floor(incVar.value % animation.getNumFrames());
        animation.setCurrentFrame(currentFrame);
    }

    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float age, float netHeadYaw, float headPitch) {
    }

    public void render(Entity entity, PoseStack pose, VertexConsumer vertex, int packedLight, int packedOverlay) {
        // Defaults to full colour and opaque alpha.
        this.render(entity, pose, vertex, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void render(Entity entity, PoseStack pose, VertexConsumer vertex, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only body is drawn, and it carries the studio model added in the constructor.
        this.body.m_104306_(pose, vertex, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public String toString() {
        return theModel.resource.toString();
    }
}
