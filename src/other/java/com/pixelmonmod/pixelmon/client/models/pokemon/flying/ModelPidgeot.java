/*
 * Draws flying Pidgeot, using the Mega model for form 1 and the plain flying model for any other
 * form. loadModel builds body, theModel and the skeleton together and records formIndex. Each
 * animation tick reads the entity's form, counting transformation, and rebuilds only when it
 * differs. It then steps theModel's current animation to a frame derived from the counter.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimation;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;

import net.minecraft.entity.Entity;

public class ModelPidgeot extends PixelmonModelSmd
{
    PixelmonModelRenderer body;

    int formIndex = -1;

    public ModelPidgeot(int form)
    {
        loadModel(form);
    }

    private void loadModel(int form)
    {
        this.formIndex = form;

        body = new PixelmonModelRenderer(this, "body");
        // Only form 1 counts as Mega; 0, -1 or any other value falls back to PidgeotFlying.
        EnumPokemonModel enumModel = form == 1 ? EnumPokemonModel.MegaPidgeot : EnumPokemonModel.PidgeotFlying;
        ValveStudioModel model = (ValveStudioModel) enumModel.getModel();

        body.addCustomModel(new ModelCustomWrapper(model));
        // Both branches apply the same quarter turn; only the offset differs, 41 for Mega against
        // 24.2.
        if (enumModel == EnumPokemonModel.MegaPidgeot) {
            body.field_78795_f = -(float) Math.PI / 2.0F;
            body.func_78793_a(0, 41, 0);
        } else {
            body.field_78795_f = -(float) Math.PI / 2.0F;
            body.func_78793_a(0, 24.2f, 0);
        }

        this.theModel = model;

        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        this.setAnimationIncrement(1F);
        this.movementThreshold = 0.1f;
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
    }

    @Override
    protected void tickAnimation(Entity3HasStats pixelmon)
    {
        int newForm = pixelmon.getFormIncludeTransformed();
        if (newForm != formIndex) loadModel(newForm);
        SmdAnimation theAnim = theModel.currentAnimation;
        // Example: a counter of 95 with 40 total frames gives 95 % 40 = 15, so frame 15 is shown
        // and playback loops.
        int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
        theAnim.setCurrentFrame(frame);
        theModel.animate();
    }
}
