/*
 * Draws living entities into GUI screens through the pose stack of a GuiGraphics, in three ways: a
 * fixed-pose inventory render, a render that turns the entity toward the mouse, and rotatable
 * renders that combine stored and live drag angles. The mouse-following method temporarily
 * rewrites the entity's body, head and look rotations, calls renderEntityInInventory, and then
 * restores them. The rotatable variants push a pose, scale the model to fit its box, rotate it,
 * and hand off to PixelmonRendering.renderEntity. The axis variant can also overlay coloured axis
 * bars built by drawAxis. getAllAnimations gathers the animation types found in an entity's
 * palette models.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Sets;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import java.awt.Color;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PixelmonRenderingHelper {

    /**
     * Places the entity at (x, y) with z 50 and scales it by scale with z negated, then applies
     * translation before rotation, so translation works in scaled, unrotated model space. The pose
     * push, the lighting setup and the shadow toggle are each undone before returning; the camera
     * orientation set from cameraOverride is not.
     */
    public static void renderEntityInInventory(GuiGraphics graphics, float x, float y, int scale, Vector3f translation, Quaternionf rotation, @Nullable Quaternionf cameraOverride, LivingEntity entity) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_((double)x, (double)y, 50.0D);
        graphics.m_280168_().m_252931_((new Matrix4f()).scaling((float)scale, (float)scale, (float)(-scale)));
        graphics.m_280168_().m_252880_(translation.x, translation.y, translation.z);
        graphics.m_280168_().m_252781_(rotation);
        Lighting.m_166384_();
        EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
        if (cameraOverride != null) {
            // conjugate() works in place on the caller's quaternion, so the object passed in is
            // left inverted after this call. renderEntityInInventoryFollowsMouse has already
            // multiplied it into its pose rotation, so that rotation is unaffected.
            cameraOverride.conjugate();
            entityrenderdispatcher.m_252923_(cameraOverride);
        }

        entityrenderdispatcher.m_114468_(false);
        RenderSystem.runAsFancy(() -> {
            entityrenderdispatcher.m_114384_(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, graphics.m_280168_(), graphics.m_280091_(), 15728880);
        });
        // The flush runs before shadows are switched back on, so the buffered entity geometry is
        // drawn while shadows are still off.
        graphics.m_280262_();
        entityrenderdispatcher.m_114468_(true);
        graphics.m_280168_().m_85849_();
        Lighting.m_84931_();
    }

    /**
     * Centres the entity in the box (x0, y0)-(x1, y1), clips drawing to that box, and turns the
     * entity toward the mouse. Each offset from centre is compressed with atan(d / 40) to an angle
     * between -pi/2 and pi/2, then scaled. For a cursor 40 pixels left of centre, atan(1) is about
     * 0.785, so body yaw becomes about 195.7 and yaw about 211.4, turning the head further than
     * the body.
     */
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics graphics, LivingEntity livingEntity, int x0, int y0, int x1, int y1, int scale, float offset, float mouseX, float mouseY) {
        float centerX = (float)(x0 + x1) / 2.0F;
        float centerY = (float)(y0 + y1) / 2.0F;
        graphics.m_280588_(x0, y0, x1, y1);
        float mouseAngleX = (float)Math.atan((double)((centerX - mouseX) / 40.0F));
        float mouseAngleY = (float)Math.atan((double)((centerY - mouseY) / 40.0F));
        // The pose is a half turn about Z followed by a tilt about X of mouseAngleY * 20 degrees;
        // the tilt alone is also passed as the camera override.
        Quaternionf quaternionf = (new Quaternionf()).rotateZ((float)Math.PI);
        Quaternionf quaternionf1 = (new Quaternionf()).rotateX(mouseAngleY * 20.0F * ((float)Math.PI / 180F));
        quaternionf.mul(quaternionf1);
        // All five rotation values are saved here and restored after drawing, so the entity's own
        // orientation is left as it was. Head yaw and previous head yaw are both set to the new
        // yaw, so no old head yaw is mixed in.
        float savedBodyYRot = livingEntity.f_20883_;
        float savedYRot = livingEntity.m_146908_();
        float savedXRot = livingEntity.m_146909_();
        float savedHeadYRotO = livingEntity.f_20886_;
        float savedHeadYRot = livingEntity.f_20885_;
        livingEntity.f_20883_ = 180.0F + mouseAngleX * 20.0F;
        livingEntity.m_146922_(180.0F + mouseAngleX * 40.0F);
        livingEntity.m_146926_(-mouseAngleY * 20.0F);
        livingEntity.f_20885_ = livingEntity.m_146908_();
        livingEntity.f_20886_ = livingEntity.m_146908_();
        // Shifts the model along y by half its bounding-box height plus offset, applied after
        // scaling and before rotation.
        Vector3f translation = new Vector3f(0.0F, livingEntity.m_20206_() / 2.0F + offset, 0.0F);
        renderEntityInInventory(graphics, centerX, centerY, scale, translation, quaternionf, quaternionf1, livingEntity);
        livingEntity.f_20883_ = savedBodyYRot;
        livingEntity.m_146922_(savedYRot);
        livingEntity.m_146926_(savedXRot);
        livingEntity.f_20886_ = savedHeadYRotO;
        livingEntity.f_20885_ = savedHeadYRot;
        graphics.m_280618_();
    }

    /**
     * Same as the full overload with spin set to false.
     */
    public static void renderRotateableEntityToScreen(GuiGraphics graphics, LivingEntity livingEntity, int x, int y, int width, int height, float savedX, float savedY, float rotationX, float rotationY, float savedRotationX, float savedRotationY, float scale, float partialTicks) {
        renderRotateableEntityToScreen(graphics, livingEntity, x, y, width, height, savedX, savedY, rotationX, rotationY, savedRotationX, savedRotationY, scale, partialTicks, false);
    }

    /**
     * Draws the entity clipped to the box (x, y, width, height), placed at the box origin plus
     * savedX and savedY at z 1000. The stored and live angles are summed, so an earlier drag and
     * the current drag combine: rotationY + savedRotationY tilts about X, and rotationX +
     * savedRotationX turns about Y.
     */
    public static void renderRotateableEntityToScreen(GuiGraphics graphics, LivingEntity livingEntity, int x, int y, int width, int height, float savedX, float savedY, float rotationX, float rotationY, float savedRotationX, float savedRotationY, float scale, float partialTicks, boolean spin) {

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x+savedX, y + savedY, 1000);
        graphics.m_280588_(x, y, x + width, y + height);
        // Both fit factors divide the box height, one by the bounding-box height and one by the
        // bounding-box width, and the larger wins. A 100-pixel box and a 2 by 0.5 entity give 12.5
        // and 50, so scalar is 50, and scale is added to it.
        float eheight = (height / livingEntity.m_20206_()) / 4.0F;
        float ewidth = (height / livingEntity.m_20205_()) / 4.0F;
        float scalar = Math.max(eheight, ewidth);

        graphics.m_280168_().m_85841_(scalar + scale, scalar + scale, scalar + scale);
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler(180, 0, 0, 1));
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler((savedRotationY + rotationY), 1, 0, 0));
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler((savedRotationX + rotationX), 0, 1, 0));

        // Falls back to the local player when there is no camera entity.
        Entity view = Minecraft.m_91087_().m_91288_();
        if (view == null) {
            view = Minecraft.m_91087_().f_91074_;
        }

        // The viewer's x and z are interpolated between the previous and current positions by
        // partialTicks, so the angle changes smoothly between ticks.
        float tx = (float)(view.f_19854_ + (view.m_20185_() - view.f_19854_) * (double)partialTicks);
        float tz = (float)(view.f_19856_ + (view.m_20189_() - view.f_19856_) * (double)partialTicks);
        // angle is the bearing from the viewer to the entity in degrees, plus 90. An entity
        // straight along +x from the viewer gives atan2(0, d) = 0, so angle is 90 and the yaw
        // applied below is -45.
        float angle = (float)(Math.atan2(livingEntity.m_20189_() - tz, livingEntity.m_20185_() - tx) * 180.0 / Math.PI) + 90.0F;
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler(-angle + 45, 0, 1, 0));

        Lighting.m_166384_();
        PixelmonRendering.renderEntity(graphics, livingEntity, true, partialTicks);

        graphics.m_280618_();
        graphics.m_280168_().m_85849_();
        Lighting.m_84931_();

    }

    /**
     * Same layout as renderRotateableEntityToScreen, but length takes the place of height, z is
     * 100, and there is no scissor or lighting setup. A negative scale is clamped to 0, so it
     * never reduces the fit scalar. When renderAxes is set, the axes are drawn inside the same
     * pose, so they turn with the model.
     */
    public static void renderRotateableEntityWithXYZAxisToScreen(GuiGraphics graphics, LivingEntity livingEntity, int x, int y, int width, int length, float savedX, float savedY, float rotationX, float rotationY, float savedRotationX, float savedRotationY, float scale, float partialTicks, boolean spin, boolean renderAxes, int screenWidth) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x+savedX, y + savedY, 100);
        float eheight = (length / livingEntity.m_20206_()) / 4.0F;
        float ewidth = (length / livingEntity.m_20205_()) / 4.0F;
        float scalar = Math.max(eheight, ewidth);

        graphics.m_280168_().m_85841_(scalar + Math.max(0, scale), scalar + Math.max(0, scale), scalar + Math.max(0, scale));
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler(180, 0, 0, 1));
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler((savedRotationY + rotationY), 1, 0, 0));
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler((savedRotationX + rotationX), 0, 1, 0));

        Entity view = Minecraft.m_91087_().m_91288_();
        if (view == null) {
            view = Minecraft.m_91087_().f_91074_;
        }

        float tx = (float)(view.f_19854_ + (view.m_20185_() - view.f_19854_) * (double)partialTicks);
        float tz = (float)(view.f_19856_ + (view.m_20189_() - view.f_19856_) * (double)partialTicks);
        float angle = (float)(Math.atan2(livingEntity.m_20189_() - tz, livingEntity.m_20185_() - tx) * 180.0 / Math.PI) + 90.0F;
        graphics.m_280168_().m_252781_(QuaternionHelper.fromEuler(-angle + 45, 0, 1, 0));

        PixelmonRendering.renderEntity(graphics, livingEntity, true, partialTicks);

        if (renderAxes) {
            renderXYZAxisToScreen(graphics, screenWidth);
        }

        graphics.m_280168_().m_85849_();


    }

    /**
     * Draws a red bar with no rotation, a blue bar turned 90 degrees about Y and a green bar
     * turned 90 degrees about Z, so the three lie along different axes.
     */
    public static void renderXYZAxisToScreen(GuiGraphics guiGraphics, int screenWidth) {
        drawAxis(guiGraphics, screenWidth, 0.1f, 0.1f, Color.RED, QuaternionHelper.fromEuler(0, 0, 0, 0));
        drawAxis(guiGraphics, screenWidth, 0.1f, .1f, Color.BLUE, QuaternionHelper.fromEuler(90, 0, 1, 0));
        drawAxis(guiGraphics, screenWidth, .1f, .1f, Color.GREEN, QuaternionHelper.fromEuler(90, 0, 0, 1));
    }

    /**
     * Scales the pose by scale and turns it by quaternion, then draws a bar 2 * screenWidth long
     * and height thick. It also draws the same bar turned 90 degrees about X, so the bar is
     * visible from a second side. The cull, depth-test and depth-mask settings made here stay in
     * effect after returning.
     */
    public static void drawAxis(GuiGraphics guiGraphics, int screenWidth, float scale, float height, Color color, Quaternionf quaternion) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, scale);
        guiGraphics.m_280168_().m_252781_(quaternion);
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        // The inner push and pop leave the pose unchanged, so each of the five passes draws the
        // same pair of quads.
        for (int i = 0; i < 5; i++) {
            ScreenHelper.drawQuad(guiGraphics, -screenWidth, 0, 0, screenWidth, 0, 0, screenWidth, height, 0, -screenWidth, height, 0, color);
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252781_(QuaternionHelper.fromEuler(90, 1, 0, 0));
            ScreenHelper.drawQuad(guiGraphics, -screenWidth, 0, 0, screenWidth, 0, 0, screenWidth, height, 0, -screenWidth, height, 0, color);
            guiGraphics.m_280168_().m_85849_();
        }
        guiGraphics.m_280168_().m_85849_();
    }

    @OnlyIn(Dist.CLIENT)
    public static Set<AnimationType> getAllAnimations(AbstractClientEntity abstractClientEntity) {
        Set<AnimationType> types = Sets.newHashSet();
        for (ModelLocator modelLocators : abstractClientEntity.getPalette().getModelLocators()) {
            for (ModelData modelData : modelLocators.getModels()) {
                ValveStudioModel model = modelData.getModel();
                if (model != null) {
                    types.addAll(modelData.getModel().anims.keySet());
                }
            }
        }
        return types;
    }

}
