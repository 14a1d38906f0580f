/*
 * Draws flying Charizard and can switch between its plain, Mega X and Mega Y flying models while
 * the entity lives. formIndex remembers which form was last built. On each animation tick it is
 * compared with the entity's form, and on a change loadModel rebuilds body, theModel and the
 * skeleton from scratch. The constructor starts at -1, which getModel treats as the plain flying
 * model.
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

public class ModelCharizard extends PixelmonModelSmd
{
    PixelmonModelRenderer body;

    /**
     * -1 matches no case in getModel, so it stands for the plain flying model until a tick reports
     * another form.
     */
    int formIndex = -1;

    public ModelCharizard()
    {
        loadModel(-1);
    }

    private void loadModel(int form)
    {
        this.formIndex = form;
        body = new PixelmonModelRenderer(this, "body");
        ValveStudioModel model = getModel(form);

        body.addCustomModel(new ModelCustomWrapper(model));
        body.func_78793_a(0, 24, 0);
        body.field_78795_f = -(float) Math.PI / 2.0F;

        this.theModel = model;
        this.movementThreshold = 0.02f;

        this.skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        // This is twice the increment the other models here use.
        this.setAnimationIncrement(2F);
    }

    private ValveStudioModel getModel(int form)
    {
        ValveStudioModel model = null;
        switch (form) {
        case 1:
            model = (ValveStudioModel)EnumPokemonModel.MegaCharizardX.getModel();
            break;
        case 2:
            model = (ValveStudioModel)EnumPokemonModel.MegaCharizardYFly.getModel();
            break;
        default:
            model = (ValveStudioModel)EnumPokemonModel.CharizardFlying.getModel();
            break;
        }
        return model;
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, par7);
        body.func_78785_a(par7);
        // This runs after drawing, so it only affects later frames. loadModel sets offset 24, and
        // from the second render on the body sits at 24.14.
        body.func_78793_a(0, 24.14f, 0);

    }

    @Override
    protected void tickAnimation(Entity3HasStats pixelmon)
    {
        // Reads getForm rather than the transformed form that Pidgeot uses. A reload replaces body
        // and theModel before the frame is chosen from the new model's animation.
        if (pixelmon.getForm() != formIndex)
            loadModel(pixelmon.getForm());
        SmdAnimation theAnim = theModel.currentAnimation;
        int frame = (int) Math.floor(getCounter(-1, pixelmon).value % theAnim.totalFrames);
        theAnim.setCurrentFrame(frame);
        theModel.animate();
    }
}
