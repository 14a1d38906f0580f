/*
 * Renders one of three Burmy SMD models, picked by a variant index. The constructor turns the
 * index into a form with EnumBurmy.getFromIndex, loads the form's model through getModel, wraps it
 * in the single body renderer, stores it as theModel and builds a SkeletonBiped that holds only
 * body. func_78088_a calls the superclass and then draws body.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.enums.EnumPokemonModel;
import com.pixelmonmod.pixelmon.enums.forms.EnumBurmy;

import net.minecraft.entity.Entity;

public class ModelBurmy extends PixelmonModelSmd {
    /**
     * Created when the field is initialised, before the constructor body runs, so the constructor
     * can fill it straight away.
     */
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelBurmy(int variant) {
        ValveStudioModel model = getModel(EnumBurmy.getFromIndex(variant));
        body.addCustomModel(new ModelCustomWrapper(model));
        // The pivot sits at 30, lower than the 24 used by the other SMD models here, and body gets
        // no x rotation.
        body.func_78793_a(0F, 30F, 0F);
        theModel = model;

        // A movementThreshold of 0.2 and an animation increment of 1.5 are the only tuning values
        // this model sets.
        this.movementThreshold = 0.2F;
        skeleton = new SkeletonBiped(body, null, null, null, null, null, null);
        setAnimationIncrement(1.5F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scaleFactor) {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        body.func_78785_a(scaleFactor);
    }

    private ValveStudioModel getModel(final EnumBurmy form) {
        switch (form) {
        case Plant:
            return (ValveStudioModel) EnumPokemonModel.BurmyPlant.getModel();
        case Trash:
            return (ValveStudioModel) EnumPokemonModel.BurmyTrash.getModel();
        case Sandy:
            return (ValveStudioModel) EnumPokemonModel.BurmySandy.getModel();
        // Any form other than Plant, Trash or Sandy gives null, which the constructor passes
        // straight on to ModelCustomWrapper and theModel.
        default:
            return null;
        }
    }
}
