package com.pixelmonmod.pixelmon.client.models.smd;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import java.util.List;

/**
 * The animations an animation type plays one after another.
 */
public class SmdAnimationSequence {
    public final List<SmdAnimation> anims = Lists.newArrayList();
    private int current = 0;

    /**
     * The entries are copied, so later changes to the given list do not reach this sequence. With
     * an empty list, current() throws.
     */
    public SmdAnimationSequence(List<SmdAnimation> anims) {
        this.anims.addAll(anims);
    }

    /**
     * The animation the variable is in. When the variable has run past the current animation's
     * last frame, the next animation of the sequence starts and the variable starts again.
     */
    public SmdAnimation checkForIncrement(IncrementingVariable variable) {
        SmdAnimation animation = this.current();
        // Only moves on when there is more than one animation. A single animation keeps counting
        // up, and setupAnimation wraps it with a modulus. With 3 animations, running past the end
        // of the third goes back to the first.
        if (variable.value >= animation.getNumFrames() && this.anims.size() > 1) {
            this.current = (this.current + 1) % this.anims.size();
            variable.value = 0;
            animation = this.current();
        }
        return animation;
    }

    public SmdAnimation current() {
        return this.anims.get(this.current);
    }
}
