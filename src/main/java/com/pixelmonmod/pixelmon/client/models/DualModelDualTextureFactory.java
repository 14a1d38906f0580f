/*
 * Builds a model from two SMD models and a second texture. createModel loads both models into a
 * TransparentImpl, gives both bodies the same rotation settings and gives transparency only to the
 * second body. At render time the first body draws, then the second body draws with texture2
 * unless a one-shot flag keeps it on the first body's buffer. Frames and animation types are
 * driven in step for both models.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class DualModelDualTextureFactory extends DualModelFactory {
    /**
     * Resource for the second body's texture, resolved on each createModel call.
     */
    protected ResourceWithFallback texture2;

    /**
     * Needs at least three entries: indexes 0 and 1 go to the inherited model fields and index 2
     * is the second texture; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public DualModelDualTextureFactory(ResourceWithFallback[] modelsAndTexture) {
        super(modelsAndTexture[0], modelsAndTexture[1]);
        this.texture2 = modelsAndTexture[2];
    }

    @Override
    public <T extends AbstractClientEntity> PixelmonModelSmd<T> createModel() {
        DualModelDualTextureFactory.TransparentImpl<T> impl = new DualModelDualTextureFactory.TransparentImpl<>(this, this.loadModel(this.model.get()), this.loadModel(this.model2.get()), this.texture2.get());
        impl.body.m_104227_(this.xRotation, this.yRotation, this.zRotation);
        impl.body.f_104203_ = this.rotateAngleX;
        impl.body.f_104204_ = this.rotateAngleY;
        impl.body2.m_104227_(this.xRotation, this.yRotation, this.zRotation);
        impl.body2.f_104203_ = this.rotateAngleX;
        impl.body2.f_104204_ = this.rotateAngleY;
        // Only body2 gets the transparency; setTransparent ignores values of 0 or below, so then
        // body2 keeps the caller's alpha.
        impl.body2.setTransparent(this.transparency);
        impl.movementThreshold = this.movementThreshold;
        impl.animationIncrement = this.animationIncrement;
        return impl;
    }

    public static class TransparentImpl<T extends AbstractClientEntity> extends PixelmonSmdFactory.Impl<T> {
        protected PixelmonModelRenderer body2;
        protected ValveStudioModel model2;
        protected ResourceLocation texture2;
        /**
         * One-shot flag, set by overloadTexture and cleared at the end of every render, so it
         * affects only the next render call.
         */
        protected boolean overloadTexture = false;

        TransparentImpl(PixelmonSmdFactory factory, ValveStudioModel model, ValveStudioModel model2, ResourceLocation texture2) {
            super(factory, model);
            this.model2 = model2;
            this.body2 = new PixelmonModelRenderer(this, "body");
            this.body2.addCustomModel(new ModelCustomWrapper(model2));
            this.texture2 = texture2;
        }

        @Override
        public void setScale(float scale) {
            super.setScale(scale);
            // Keeps body2 at the same scale as the main body.
            this.body2.scale = scale;
        }

        public void overloadTexture() {
            this.overloadTexture = true;
        }

        @Override
        public void render(Entity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            // The main body draws first; body2 switches to texture2's render type only when
            // overloadTexture was not called, otherwise it uses the caller's buffer.
            super.render(entity, matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            if (!this.overloadTexture) {
                buffer = this.buffer.m_6299_(PixelmonRendering.getSMDRenderType(this.texture2));
            }

            this.body2.m_104306_(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.overloadTexture = false;
        }

        @Override
        protected void updateAnimation(IncrementingVariable variable) {
            SmdAnimation animation = this.theModel.currentSequence.checkForIncrement(variable);
            // Both models read one counter but wrap it by their own frame count: value 37.6 with
            // 30 frames gives frame 7, and with 20 frames in model2 gives 17.
            int frame = (int)Math.floor(variable.value % animation.totalFrames);
            animation.setCurrentFrame(frame);
            animation = this.model2.currentSequence.checkForIncrement(variable);
            frame = (int)Math.floor(variable.value % animation.totalFrames);
            animation.setCurrentFrame(frame);
            // Both animate calls sit between the m_6180_ and m_7238_ calls.
            Minecraft.m_91087_().m_91307_().m_6180_("pixelmon_animate");
            this.theModel.animate();
            this.model2.animate();
            Minecraft.m_91087_().m_91307_().m_7238_();
        }

        @Override
        protected void setAnimation(AnimationType animType) {
            // The same type goes to both models so they change sequence together.
            this.theModel.setAnimation(animType);
            this.model2.setAnimation(animType);
        }
    }
}
