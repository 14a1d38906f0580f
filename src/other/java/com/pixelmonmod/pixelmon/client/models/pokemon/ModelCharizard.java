/*
 * Renders Charizard as one SMD body, picking the base model or one of two Mega models by form
 * number. loadModel rebuilds the body renderer, theModel and the SkeletonBiped for a form and
 * records that form. tickAnimation reloads when the entity's transformed-aware form differs from
 * the recorded one, then sets the frame from the counter. Render draws body and only then moves
 * its pivot to 24.14.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelCharizard extends PixelmonModelSmd {

    PixelmonModelRenderer body;
    /**
     * loadModel sets this in the constructor, so the -1 is overwritten before any tick reads it.
     */
    int formIndex = -1;

    public ModelCharizard(int formIndex) {
        loadModel(formIndex);
    }

    private void loadModel(int form) {
        this.formIndex = form;
        body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = getModel(form);
        theModel = model;
        body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0F, 24F, 0F);
        body.field_78795_f = -1.5707964F;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
    }

    /**
     * Form 1 gives MegaCharizardX and form 2 gives MegaCharizardY. Any other number, including 0
     * and negative values, gives the base Charizard.
     */
    private ValveStudioModel getModel(int form) {
        switch (form) {
        case 1:
            return (ValveStudioModel) EnumPokemonModel.MegaCharizardX.getModel();
        case 2:
            return (ValveStudioModel) EnumPokemonModel.MegaCharizardY.getModel();
        }
        return (ValveStudioModel) EnumPokemonModel.Charizard.getModel();
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
        // The pivot moves after drawing, so the first render after loadModel uses 24 and later
        // renders use 24.14, until a form change rebuilds body.
        body.func_78793_a(0F, 24.14F, 0F);
    }

    @Override
    protected void tickAnimation(Entity3HasStats pixelmon) {
        int newForm = pixelmon.getFormIncludeTransformed();
        if (newForm != formIndex) {
            loadModel(newForm);
        }
        SmdAnimation theAnim = theModel.currentAnimation;
        // For example, a counter of 33 with 12 total frames gives 33 % 12 = 9, so frame 9 is
        // shown.
        int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
        theAnim.setCurrentFrame(frame);
        theModel.animate();
    }
}
