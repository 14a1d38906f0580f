/*
 * Renders Castform as an SMD body and, for the Ice, Rain and Sun forms, adds a second see-through
 * orb body. loadModel builds both renderers from the form and records the form's ordinal in
 * formIndex. Each tick, tickAnimation compares that value with the entity's current form, rebuilds
 * when they differ, and then steps both models from the same counter. setAnimation sends an
 * animation name to both models so they play the same animation.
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
import com.pixelmonmod.pixelmon.enums.forms.EnumCastform;

import net.minecraft.entity.Entity;

public class ModelCastform extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    PixelmonModelRenderer bodyTransparent;
    ValveStudioModel modelTransparent;
    /**
     * loadModel overwrites this in the constructor, so no tick ever reads the -1.
     */
    int formIndex = -1;

    public ModelCastform(int variantIndex) {
        EnumCastform variant = EnumCastform.getFromIndex(variantIndex);
        loadModel(variant);
        setAnimationIncrement(1.0F);
    }

    /**
     * Makes new renderers and a new skeleton on every call instead of reusing the old ones.
     */
    private void loadModel(EnumCastform variant) {
        this.formIndex = variant.ordinal();
        body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = getModel(variant);
        theModel = model;
        body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0F, 24F, 0F);
        // -1.5707964 radians is minus a quarter turn, about -90 degrees, about x. The orb gets the
        // same pivot and turn so the two bodies line up.
        body.field_78795_f = -1.5707964F;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        // Normal has no orb, so bodyTransparent is cleared and render skips it.
        if (variant != EnumCastform.Normal) {
            bodyTransparent = new PixelmonModelRenderer(this, "body");
            modelTransparent = getModelTransparent(variant);
            bodyTransparent.addCustomModel(new ModelCustomWrapper(modelTransparent));
            bodyTransparent.func_78793_a(0F, 24F, 0F);
            bodyTransparent.field_78795_f = -1.5707964F;
            bodyTransparent.setTransparent(0.3F);
        } else {
            bodyTransparent = null;
        }
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
        // The orb is drawn after the body. Each render sets its transparency to 0.4, replacing the
        // 0.3 given at load.
        if (bodyTransparent != null) {
            bodyTransparent.setTransparent(0.4F);
            bodyTransparent.func_78785_a(scaleFactor);
        }
    }

    private ValveStudioModel getModel(EnumCastform variant) {
        switch (variant) {
        case Ice:
            return (ValveStudioModel) EnumPokemonModel.CastFormIce.getModel();
        case Rain:
            return (ValveStudioModel) EnumPokemonModel.CastFormRain.getModel();
        case Sun:
            return (ValveStudioModel) EnumPokemonModel.CastFormSun.getModel();
        }

        // Normal, and any form not listed above, falls through to the shared base model.
        return (ValveStudioModel) EnumPokemonModel.CastForm.getModel();
    }

    private ValveStudioModel getModelTransparent(EnumCastform variant) {
        switch (variant) {
        case Ice:
            return (ValveStudioModel) EnumPokemonModel.CastFormIceOrb.getModel();
        case Rain:
            return (ValveStudioModel) EnumPokemonModel.CastFormRainOrb.getModel();
        case Sun:
            return (ValveStudioModel) EnumPokemonModel.CastFormSunOrb.getModel();
        }

        // Reached only for Normal or unlisted forms, and loadModel never calls this method for
        // Normal.
        return null;
    }

    @Override
    protected void tickAnimation(Entity3HasStats pixelmon) {
        // getFormIncludeTransformed is compared with the ordinal stored by loadModel, so a form
        // change is picked up on the next tick.
        int currentForm = pixelmon.getFormIncludeTransformed();
        if (currentForm != formIndex) {
            EnumCastform variant = EnumCastform.getFromIndex(currentForm);
            loadModel(variant);
        }
        SmdAnimation theAnim = theModel.currentAnimation;
        // The counter wraps into the animation length. For example, a counter of 47.5 with 20
        // total frames gives 7.5, which floors to frame 7.
        int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
        theAnim.setCurrentFrame(frame);
        theModel.animate();
        if (modelTransparent != null) {
            theAnim = modelTransparent.currentAnimation;
            // The orb reads the same counter but uses its own totalFrames, so if the two lengths
            // differ the two animations loop separately.
            frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
            theAnim.setCurrentFrame(frame);
            modelTransparent.animate();
        }
    }

    @Override
    protected void setAnimation(String string) {
        theModel.setAnimation(string);
        if (modelTransparent != null) {
            modelTransparent.setAnimation(string);
        }
    }
}
