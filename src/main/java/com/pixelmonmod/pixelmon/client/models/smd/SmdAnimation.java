/*
 * Holds one animation's frames and a frame cursor: the frame count used for timing comes from
 * totalFrames, while getCurrentFrame looks up the stored frames list, clamped to its end.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * One animation of a model: a list of frames, each with a transform per bone.
 */
public class SmdAnimation {
    public final String name;
    public Bone[] bones;
    public final List<AnimFrame> frames = Lists.newArrayList();
    public int totalFrames = 1;
    public int currentFrameIndex = 0;
    private int nextFrameID = 0;

    public SmdAnimation(String name, Bone[] bones) {
        this.name = name;
        this.bones = bones;
    }

    public int requestFrameID() {
        // Returns 0 on the first call and one more on each later call.
        return this.nextFrameID++;
    }

    public int getNumFrames() {
        // Zero or a negative totalFrames counts as 1, so a modulo by this never divides by zero.
        return Math.max(1, this.totalFrames);
    }

    public void setCurrentFrame(int frame) {
        this.currentFrameIndex = frame;
    }

    public AnimFrame getCurrentFrame() {
        // Index 7 with 4 stored frames gives frame 3; no frames gives null.
        return this.frames.isEmpty() ? null : this.frames.get(Math.min(this.currentFrameIndex, this.frames.size() - 1));
    }
}
