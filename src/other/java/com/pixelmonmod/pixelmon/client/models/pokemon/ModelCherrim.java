/*
 * Renders Cherrim as one SMD body that switches between an overcast model and a sunshine model.
 * The form passed to the constructor, or the one tickAnimation reads from the entity, is kept in
 * curForm. loadModel then rebuilds the body renderer, theModel and the skeleton from it. Each tick
 * also sets the animation frame from the counter and animates the model.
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
import com.pixelmonmod.pixelmon.enums.forms.EnumCherrim;

import net.minecraft.entity.Entity;

public class ModelCherrim extends PixelmonModelSmd {
    PixelmonModelRenderer body;
    /**
     * Holds the form that was last loaded. tickAnimation compares it with getForm to decide when
     * to rebuild.
     */
    private int curForm = 0;

    public ModelCherrim(int form) {
        // A form of -1 is stored as 0 before the first load.
        curForm = (form == -1 ? 0 : form);
        loadModel();
    }

    private void loadModel() {
        body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel smd = getModel();
        theModel = smd;
        body.addCustomModel(new ModelCustomWrapper(smd));
        body.func_78793_a(0F, 24F, 0F);
        // -3.1415927 / 2 is about -1.5708, a quarter turn about x, the same tilt the other SMD
        // models here use.
        body.field_78795_f = -3.1415927F / 2;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
    }

    private ValveStudioModel getModel() {
        // Only the OVERCAST form number picks the overcast model. Every other value loads the
        // sunshine model.
        if (curForm == EnumCherrim.OVERCAST.getForm()) {
            return (ValveStudioModel) EnumPokemonModel.CherrimOvercast.getModel();
        } else {
            return (ValveStudioModel) EnumPokemonModel.CherrimSunshine.getModel();
        }
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

    @Override
    protected void tickAnimation(Entity3HasStats pixelmon) {
        // This reads getForm, not getFormIncludeTransformed. curForm must be updated before
        // loadModel runs, because getModel reads it.
        int newForm = pixelmon.getForm();
        if (newForm != curForm) {
            curForm = newForm;
            loadModel();
        }
        SmdAnimation theAnim = theModel.currentAnimation;
        // For example, a counter of 25 with 10 total frames gives frame 5.
        int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
        theAnim.setCurrentFrame(frame);
        theModel.animate();
    }
}
