/*
 * Builds a Froslass model from a Valve Studio model, wraps it in a renderer for the body part, and
 * drives bone motion through animation modules. A head module owns delta links to both shoulders
 * and to the right elbow. A kimono module reads an entity value directly and is added to the biped
 * skeleton on its own. Rendering runs the superclass pass first and then draws the body part.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.unimplemented;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.DeltaLinkEntitySlider;
import com.pixelmonmod.pixelmon.client.models.animations.DeltaLinkModuleCompound;
import com.pixelmonmod.pixelmon.client.models.animations.EnumGeomData;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleDeltaRelation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.EnumEntityValue;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.entity.Entity;

public class ModelFroslass extends PixelmonModelSmd {
    /**
     * Renderer that holds the wrapped custom model; it is drawn separately at the end of the
     * render method.
     */
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelFroslass() {
        // The cast assumes the Froslass enum entry yields a ValveStudioModel; any other model type
        // throws ClassCastException here.
        ValveStudioModel m = (ValveStudioModel) EnumCustomModel.Froslass.getModel();
        body.addCustomModel(new ModelCustomWrapper(m));
        body.func_78793_a(0.0F, 7.4F, 0.0F);

        // theModel must be set before the bone lookups below, because each getBoneByName call
        // reads it.
        this.theModel = m;

        ModuleHead head = new ModuleHead(this.theModel.body.getBoneByName("Head"));

        ModuleDeltaRelation leftShoulder = new ModuleDeltaRelation(this.theModel.body.getBoneByName("shoulder_L"));
        // The left shoulder gets two compound links from the head, each with its own set of
        // numbers, while the right shoulder and the right elbow get one link each.
        DeltaLinkModuleCompound shoulderLinkL0 = new DeltaLinkModuleCompound(head, leftShoulder, EnumRotation.x, -60, 0, 0, -60,
                -46, 0, 20);
        DeltaLinkModuleCompound shoulderLinkL1 = new DeltaLinkModuleCompound(head, leftShoulder, EnumRotation.x, 0, 40, 0, 40,
                54, 0, -18);
        leftShoulder.addLinks(shoulderLinkL0, shoulderLinkL1);
        // The shoulders and the elbow are attached to the head module rather than to the skeleton
        // directly.
        head.addModule(leftShoulder);

        ModuleDeltaRelation rightShoulder = new ModuleDeltaRelation(this.theModel.body.getBoneByName("shoulder_R"));
        DeltaLinkModuleCompound shoulderLinkR = new DeltaLinkModuleCompound(head, rightShoulder, EnumRotation.x, -60, 0, 0, -60,
                -22, 3, 35.5F);
        rightShoulder.addLinks(shoulderLinkR);
        head.addModule(rightShoulder);

        ModuleDeltaRelation rightElbow = new ModuleDeltaRelation(this.theModel.body.getBoneByName("elbow_R"));
        DeltaLinkModuleCompound elbowLinkR = new DeltaLinkModuleCompound(head, rightElbow, EnumRotation.x, -60, 0, 0, -60,
                7, -18, 1.5F);
        rightElbow.addLinks(elbowLinkR);
        head.addModule(rightElbow);

        ModuleDeltaRelation kimono = new ModuleDeltaRelation(this.theModel.body.getBoneByName("kimono"));
        // Both kimono sliders read the entity's z value over the same -10 to 10 pair, but their
        // 0.1 factors have opposite signs, and one feeds zloc while the other feeds xrot.
        DeltaLinkEntitySlider kimonoLinkZMove = new DeltaLinkEntitySlider(kimono, EnumEntityValue.z, EnumGeomData.zloc,
                -10, 10, 0.1D, -0.1D, -1.5F, 1.5F);
        DeltaLinkEntitySlider kimonoLinkXRot = new DeltaLinkEntitySlider(kimono, EnumEntityValue.z, EnumGeomData.xrot,
                -10, 10, -0.1D, 0.1D, -35, 35);
        kimono.addLinks(kimonoLinkZMove, kimonoLinkXRot);

        // Only the body and head slots are filled; the five remaining slots are passed null, and
        // the kimono is added afterwards.
        this.skeleton = new SkeletonBiped(this.body, head, null, null, null, null, null);
        skeleton.add(kimono);
        this.setAnimationIncrement(1.0F);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6,
            float par7) {
        // The superclass pass runs before the body part is drawn with the last argument.
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
    }
}
