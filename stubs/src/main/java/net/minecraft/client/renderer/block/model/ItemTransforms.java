// Stand-in for Minecraft's client ItemTransforms: plain (the item transform for each display context).
package net.minecraft.client.renderer.block.model;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    public static final ItemTransforms f_111786_ = new ItemTransforms(ItemTransform.f_111754_, ItemTransform.f_111754_, ItemTransform.f_111754_, ItemTransform.f_111754_, ItemTransform.f_111754_, ItemTransform.f_111754_, ItemTransform.f_111754_, ItemTransform.f_111754_);
    public final ItemTransform f_111787_;
    public final ItemTransform f_111788_;
    public final ItemTransform f_111789_;
    public final ItemTransform f_111790_;
    public final ItemTransform f_111791_;
    public final ItemTransform f_111792_;
    public final ItemTransform f_111793_;
    public final ItemTransform f_111794_;
    public final ImmutableMap<ItemDisplayContext, ItemTransform> moddedTransforms;

    public ItemTransforms(ItemTransform thirdPersonLeftHand, ItemTransform thirdPersonRightHand, ItemTransform firstPersonLeftHand, ItemTransform firstPersonRightHand, ItemTransform head, ItemTransform gui, ItemTransform ground, ItemTransform fixed) {
        this(thirdPersonLeftHand, thirdPersonRightHand, firstPersonLeftHand, firstPersonRightHand, head, gui, ground, fixed, ImmutableMap.of());
    }

    public ItemTransforms(ItemTransform thirdPersonLeftHand, ItemTransform thirdPersonRightHand, ItemTransform firstPersonLeftHand, ItemTransform firstPersonRightHand, ItemTransform head, ItemTransform gui, ItemTransform ground, ItemTransform fixed, ImmutableMap<ItemDisplayContext, ItemTransform> moddedTransforms) {
        this.f_111787_ = thirdPersonLeftHand;
        this.f_111788_ = thirdPersonRightHand;
        this.f_111789_ = firstPersonLeftHand;
        this.f_111790_ = firstPersonRightHand;
        this.f_111791_ = head;
        this.f_111792_ = gui;
        this.f_111793_ = ground;
        this.f_111794_ = fixed;
        this.moddedTransforms = moddedTransforms;
    }

    public ItemTransform m_269404_(ItemDisplayContext displayContext) {
        switch (displayContext) {
            case THIRD_PERSON_LEFT_HAND:
                return this.f_111787_;
            case THIRD_PERSON_RIGHT_HAND:
                return this.f_111788_;
            case FIRST_PERSON_LEFT_HAND:
                return this.f_111789_;
            case FIRST_PERSON_RIGHT_HAND:
                return this.f_111790_;
            case HEAD:
                return this.f_111791_;
            case GUI:
                return this.f_111792_;
            case GROUND:
                return this.f_111793_;
            case FIXED:
                return this.f_111794_;
            default:
                return this.moddedTransforms.getOrDefault(displayContext, ItemTransform.f_111754_);
        }
    }
}
