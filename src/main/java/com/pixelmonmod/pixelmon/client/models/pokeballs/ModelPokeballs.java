/*
 * Builds a ball model from pixelmon:models/pokeballs/<name>.pqc through the shared loader and,
 * before each render, copies the ball entity's animation onto it.
 */
package com.pixelmonmod.pixelmon.client.models.pokeballs;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import net.minecraft.world.entity.Entity;

/**
 * A Poké Ball's model, read from its .pqc; its animation follows the ball entity's.
 */
public class ModelPokeballs extends PixelmonModelSmd<Entity> {
    public ModelPokeballs(String model) {
        // For "poke_ball" this loads models/pokeballs/poke_ball.pqc; a missing file gives a blank
        // model, and an unreadable one throws GabeNewellException.
        this.theModel = ValveStudioModelLoader.INSTANCE.loadModel(null, ResourceLocationHelper.of("pixelmon", "models/pokeballs/" + model + ".pqc"));
    }

    public void setupForRender(PokeBallEntity pokeball) {
        AnimationType animation = pokeball.getAnimation();
        // A null animation leaves the model on its previous animation.
        if (animation != null) {
            this.setAnimation(animation);
        }
    }
}
