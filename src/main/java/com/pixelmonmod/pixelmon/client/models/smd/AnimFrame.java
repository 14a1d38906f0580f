package com.pixelmonmod.pixelmon.client.models.smd;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class AnimFrame
{
    public List<Matrix4f> transforms = new ArrayList<>();//index = id of bone, value is transformation
    public SmdAnimation owner;
    public final int ID;

    public AnimFrame(SmdAnimation parent)
    {
        owner = parent;
        ID = parent.requestFrameID();
    }

    /**
     * Leaves owner null, so reform() on a frame built this way throws.
     */
    public AnimFrame(int ID)
    {
        this.ID = ID;
    }

    //Stores the raw transform of a bone; reform() later combines it with its parent's
    public void addTransforms(int index, Matrix4f invertedData)
    {
        //Raw, has to be prepared
        transforms.add(index, invertedData);
    }

    public void reform()
    {
        // Root bones keep their raw transform; every other bone becomes parent * own, so index i
        // must match owner.bones[i].
        for (int i = 0; i < transforms.size(); i++) {
            Bone bone = owner.bones[i];
            if (bone.parent == null) {
                continue;
            }
            // Relies on bones being ordered parent before child, so the parent's entry is already
            // in model space when it is multiplied here; the result is a new matrix, leaving the
            // parent entry unchanged.
            Matrix4f temp = transforms.get(bone.parent.ID).mul(transforms.get(i), new Matrix4f());
            transforms.set(i, temp);
        }
    }
}
