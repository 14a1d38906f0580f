/*
 * Declares the rendering hooks that SMDRenderer queries on an entity. The flags default to false,
 * there is no current animation by default, and each call returns a fresh AnimationVariables.
 * tickAnimation keeps each model's counter -1 in step with its ModelData.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.smd;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.AnimationVariables;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

public interface RenderableEntity {

    default boolean isWireFrame() {
        return false;
    }

    default boolean isOverlay() {
        return false;
    }

    default boolean isDisableTexture() {
        return false;
    }

    default boolean isFullbright() {
        return false;
    }

    default AnimationType getCurrentAnimation() {
        return null;
    }

    default AnimationVariables getAnimationVariables(ModelData modelData) {
        return new AnimationVariables();
    }

    /**
     * Does nothing for a null array. A counter that is missing is created with limit
     * Integer.MAX_VALUE. A counter that already exists only has its increment refreshed.
     */
    default void tickAnimation(ModelData[] models) {
        if (models == null) return;
        for (ModelData modelData : models) {
            IncrementingVariable inc = this.getAnimationVariables(modelData).getCounter(-1);
            if (inc == null) {
                this.getAnimationVariables(modelData).setCounter(-1, Integer.MAX_VALUE, modelData.animationIncrement());
            } else {
                inc.increment = modelData.animationIncrement();
            }
            // Attachment counters get the same create-or-refresh treatment here, but only the main
            // model's counter is ticked below.
            for (ModelAttachment att : modelData.attachments()) {
                ModelData attModel = att.model();
                IncrementingVariable incAtt = this.getAnimationVariables(attModel).getCounter(-1);
                if (incAtt == null) {
                    this.getAnimationVariables(attModel).setCounter(-1, Integer.MAX_VALUE, modelData.animationIncrement());
                } else {
                    incAtt.increment = attModel.animationIncrement();
                }
            }
            // inc was read before any creation, so a counter created in this pass is first ticked
            // on the next call.
            if (inc != null) {
                inc.tick();
            }
        }
    }
}
