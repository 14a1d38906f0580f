/*
 * Draws a ValveStudioModel for a RenderableEntity and then, recursively, each attachment placed at
 * its named bone, with optional debug markers for bones. The color-array overloads apply the
 * overlay and transparency rules, then delegate to the component overload that does the actual
 * drawing. Attachments get their VertexConsumer either from getVertexConsumer or, when
 * ShaderParameters are given, from a shader render type. Every m_85836_ call on the PoseStack is
 * matched by an m_85849_ within the same method, so the caller's stack is left balanced.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.Bone;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.enums.CustomModel;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class SMDRenderer {
    /**
     * With null parameters, attachments fall back to getVertexConsumer for their buffers.
     */
    public static <A extends RenderableEntity> void renderModel(A entity, PoseStack matrix, MultiBufferSource buffer, VertexConsumer verticies, int packedOverlay, int packedLight, float[] color, ModelData modelData) {
        renderModel(entity, matrix, buffer, verticies, packedOverlay, packedLight, color, modelData, null);
    }

    public static <A extends RenderableEntity> void renderModel(A entity, PoseStack matrix, MultiBufferSource buffer, VertexConsumer verticies, int packedOverlay, int packedLight, float[] color, ModelData modelData, ShaderParameters parameters) {
        matrix.m_85836_();
        ValveStudioModel model = modelData.getModel();
        // Overlay entities draw the model here with the incoming consumer, and again in the
        // delegated call below. For that second pass, the consumer can be switched to the empty
        // texture and the light value replaced.
        if (entity.isOverlay()) {
            model.m_7695_(matrix, verticies, packedLight, packedOverlay, color[0], color[1], color[2], color[3]);
            if (entity.isDisableTexture()) {
                verticies = buffer.m_6299_(PixelmonRendering.getSMDCulledRenderType(Resources.EMPTY_TEXTURE));
            }
            if (entity.isFullbright()) {
                packedLight = 0x00F000F0;
            }
        }
        // A textureTransparency below 1 replaces color[3] outright rather than scaling it. For
        // example, color[3] 0.2 with transparency 0.5 gives 0.5, while transparency 1 keeps 0.2.
        float alpha = color[3];
        if (modelData.textureTransparency() < 1) {
            alpha = modelData.textureTransparency();
        }
        SMDRenderer.renderModel(entity, matrix, buffer, verticies, packedOverlay, packedLight, color[0], color[1], color[2], alpha, modelData, model, parameters, true);
        matrix.m_85849_();
    }

    public static <A extends RenderableEntity> void renderModel(A entity, PoseStack matrix, MultiBufferSource buffer, VertexConsumer verticies, int packedOverlay, int packedLight, float red, float green, float blue, float alpha, ModelData modelData, ValveStudioModel model, ShaderParameters parameters, boolean renderAttachments) {
        matrix.m_85836_();
        AnimationType animation = entity.getCurrentAnimation();
        // The entity's animation wins over the model's own. Counter -1 is the one tickAnimation
        // maintains for this modelData.
        model.setupAnimation(animation == null ? model.getCurrentAnimation() : animation, entity.getAnimationVariables(modelData).getCounter(-1));
        model.m_7695_(matrix, verticies, packedLight, packedOverlay, red, green, blue, alpha);
        if (PixelmonConfigProxy.getGraphics().isShowBones()) {
            renderBone(matrix, buffer, packedOverlay, packedLight, model.body.root);
        }
        if (renderAttachments) {
            for (ModelAttachment attachment : modelData.attachments()) {
                // A missing bone is logged and only that attachment is skipped.
                Bone bone = model.body.getBoneByName(attachment.attachmentPoint());
                if (bone == null) {
                    Pixelmon.LOGGER.error("Cannot find bone {}", attachment.attachmentPoint());
                    continue;
                }
                matrix.m_85836_();
                // Passing a new Matrix4f as the destination leaves bone.modified itself unchanged.
                Matrix4f newPos = bone.modified.mul(bone.getWorldTransform(), new Matrix4f());
                matrix.m_252931_(newPos);
                VertexConsumer consumer = SMDRenderer.getVertexConsumer(entity, attachment.model().texture().getTexture(), buffer);
                // When shader parameters exist, the consumer from getVertexConsumer is discarded.
                // withTexture chooses between the attachment texture and EMPTY_TEX.
                if (parameters != null) {
                    consumer = buffer.m_6299_(PixelmonRendering.getSMDRenderTypeWithShader(parameters.withTexture() ? attachment.model().texture().getTexture() : PixelmonRendering.EMPTY_TEX, new RenderStateShard.ShaderStateShard(parameters::getShaderState), parameters.isWireframe(), parameters.isVertex()));
                }
                // Attachments are always drawn with white, opaque color whatever the parent's
                // color or alpha. Because renderAttachments is true, attachments of attachments
                // are drawn too.
                renderModel(entity, matrix, buffer, consumer, packedOverlay, packedLight, 1f, 1f, 1f, 1f, attachment.model(), attachment.getModel(), parameters, true);
                matrix.m_85849_();
            }
        }
        matrix.m_85849_();
    }

    /**
     * Later checks overwrite earlier ones, so wireframe beats global vertex mode, which beats the
     * disabled texture, which beats the default. The disabled texture is ignored for overlay
     * entities, since renderModel handles them.
     */
    public static <A extends RenderableEntity> VertexConsumer getVertexConsumer(A entity, ResourceLocation texture, MultiBufferSource buffer) {
        VertexConsumer vertices = buffer.m_6299_(PixelmonRendering.getSMDRenderType(texture));
        if (!entity.isOverlay() && entity.isDisableTexture()) {
            vertices = buffer.m_6299_(PixelmonRendering.getSMDRenderType(Resources.EMPTY_TEXTURE));
        }
        if (PixelmonConfigProxy.getGraphics().isGlobalVertexToggle()) {
            vertices = buffer.m_6299_(PixelmonRendering.getVertexSMDRenderType(texture));
        }
        if (entity.isWireFrame() || PixelmonConfigProxy.getGraphics().isGlobalWireFrame()) {
            vertices = buffer.m_6299_(PixelmonRendering.getWireFrameSMDRenderType(texture));
        }
        return vertices;
    }

    /**
     * Draws the bone name in red at scale 0.01 and a sphere at scale 1/16 at the bone's world
     * position. The changes are undone before the children recurse, so each child is placed from
     * its own transform.
     */
    public static void renderBone(PoseStack matrix, MultiBufferSource buffer, int packedOverlay, int packedLight, Bone bone) {
        matrix.m_85836_();
        Matrix4f newPos = bone.modified.mul(bone.getWorldTransform(), new Matrix4f());
        matrix.m_252931_(newPos);
        matrix.m_85836_();
        matrix.m_85841_(0.01f, 0.01f, 0.01f);
        Minecraft.m_91087_().f_91062_.m_271703_(bone.name, 0, 0.0f, Color.RED.getRGB(), false, matrix.m_85850_().m_252922_(), buffer, Font.DisplayMode.NORMAL, 1, packedLight);
        matrix.m_85849_();
        matrix.m_85841_(1f / 16, 1f / 16, 1f / 16);
        CustomModel.SPHERE_SIMPLE.getModel().m_7695_(matrix, buffer.m_6299_(PixelmonRendering.getSMDRenderType(Resources.EMPTY_TEXTURE)), packedLight, packedOverlay, 1, 1, 1, 1);
        matrix.m_85841_(0.01f, 0.01f, 0.01f);
        matrix.m_85849_();
        for (Bone child : bone.children) {
            renderBone(matrix, buffer, packedOverlay, packedLight, child);
        }
    }
}
