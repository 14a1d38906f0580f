/*
 * Builds a sixteen-part model from OBJ meshes. Body holds the head, the two front legs, the two
 * front wings and the first tail segment. The middle and back legs, the back wings and the later
 * tail segments hang from those parts in chains made with func_78792_a. Only the head and the four
 * tail segments go into a SkeletonBiped, through ModuleHead and ModuleTailSegmented; the
 * skeleton's four middle slots are null. Each func_78088_a call first passes Body to func_78785_a,
 * then recomputes the legs, the front wings and Body's offset from ageInTicks alone.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleTailSegmented;
import com.pixelmonmod.pixelmon.client.models.animations.biped.SkeletonBiped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelYanma extends PixelmonModelBase
{
    /**
     * Body is the only renderer passed to func_78785_a; every other renderer is linked to it by a
     * chain of func_78792_a calls in the constructor.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer head;
    /**
     * The legs form two three-link chains, FL→ML→BL and FR→MR→BR. The left chain uses the
     * YanmaLLeg mesh for all three links, and the right chain uses YanmaRLeg.
     */
    PixelmonModelRenderer FLLeg;
    PixelmonModelRenderer FRLeg;
    PixelmonModelRenderer MLLeg;
    PixelmonModelRenderer MRLeg;
    PixelmonModelRenderer BLLeg;
    PixelmonModelRenderer BRLeg;
    /**
     * The wings form two two-link chains, FLWing→BLWing and FRWing→BRWing; func_78088_a writes
     * angles only to the front wings.
     */
    PixelmonModelRenderer FLWing;
    PixelmonModelRenderer FRWing;
    PixelmonModelRenderer BLWing;
    PixelmonModelRenderer BRWing;
    /**
     * The tail segments form one chain, Tail→Tail2→Tail3→Tail4, and are given to
     * ModuleTailSegmented in that order.
     */
    PixelmonModelRenderer Tail;
    PixelmonModelRenderer Tail2;
    PixelmonModelRenderer Tail3;
    PixelmonModelRenderer Tail4;

    public ModelYanma()
    {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 16.0F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaBody.obj"))));

        head = new PixelmonModelRenderer(this, 0, 0);
        head.func_78793_a(0.0F, 7.4F, 3.8F);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaHead.obj"))));

        FLLeg = new PixelmonModelRenderer(this, 0, 0);
        FLLeg.func_78793_a(2.1F, 6.6F, 1.94F);
        FLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaLLeg.obj"))));

        FRLeg = new PixelmonModelRenderer(this, 0, 0);
        FRLeg.func_78793_a(-2.1F, 6.6F, 1.94F);
        FRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaRLeg.obj"))));

        MLLeg = new PixelmonModelRenderer(this, 0, 0);
        // MLLeg and MRLeg receive the same values here, as do BLLeg and BRLeg below. Each pair
        // differs only in mesh and in which parent it is attached to.
        MLLeg.func_78793_a(0.0F, 0.0F, -2.08F);
        MLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaLLeg.obj"))));

        MRLeg = new PixelmonModelRenderer(this, 0, 0);
        MRLeg.func_78793_a(0.0F, 0.0F, -2.08F);
        MRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaRLeg.obj"))));

        BLLeg = new PixelmonModelRenderer(this, 0, 0);
        BLLeg.func_78793_a(0.0F, 0.0F, -1.78F);
        BLLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaLLeg.obj"))));

        BRLeg = new PixelmonModelRenderer(this, 0, 0);
        BRLeg.func_78793_a(0.0F, 0.0F, -1.78F);
        BRLeg.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaRLeg.obj"))));

        FLWing = new PixelmonModelRenderer(this, 0, 0);
        FLWing.func_78793_a(0.6F, 8.251F, 1.413F);
        // Only the four wings are given setTransparent(0.4F).
        FLWing.setTransparent(0.4F);
        FLWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaFLWing.obj"))));

        FRWing = new PixelmonModelRenderer(this, 0, 0);
        FRWing.func_78793_a(-0.6F, 8.251F, 1.413F);
        FRWing.setTransparent(0.4F);
        FRWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaFRWing.obj"))));

        BLWing = new PixelmonModelRenderer(this, 0, 0);
        // The back wings mirror each other in x (-0.275 and 0.275). Each takes the sign opposite
        // to its front wing, which has 0.6 on FLWing and -0.6 on FRWing.
        BLWing.func_78793_a(-0.275F, -0.634F, -1.413F);
        BLWing.setTransparent(0.4F);
        BLWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaBLWing.obj"))));

        BRWing = new PixelmonModelRenderer(this, 0, 0);
        BRWing.func_78793_a(0.275F, -0.634F, -1.413F);
        BRWing.setTransparent(0.4F);
        BRWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaBRWing.obj"))));

        Tail = new PixelmonModelRenderer(this, 0, 0);
        Tail.func_78793_a(-0.012F, 7.27F, -3.9F);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaTail1.obj"))));

        Tail2 = new PixelmonModelRenderer(this, 0, 0);
        Tail2.func_78793_a(0.0F, 0.0F, -2.5F);
        Tail2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaTail2.obj"))));

        Tail3 = new PixelmonModelRenderer(this, 0, 0);
        Tail3.func_78793_a(0.0F, 0.0F, -2.5F);
        Tail3.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaTail3.obj"))));

        Tail4 = new PixelmonModelRenderer(this, 0, 0);
        Tail4.func_78793_a(0.0F, 0.0F, -2.2F);
        Tail4.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/yanma/YanmaTail4.obj"))));

        Body.func_78792_a(head);
        Body.func_78792_a(FLLeg);
        Body.func_78792_a(FRLeg);
        FLLeg.func_78792_a(MLLeg);
        FRLeg.func_78792_a(MRLeg);
        MLLeg.func_78792_a(BLLeg);
        MRLeg.func_78792_a(BRLeg);
        Body.func_78792_a(FLWing);
        Body.func_78792_a(FRWing);
        FLWing.func_78792_a(BLWing);
        FRWing.func_78792_a(BRWing);
        Body.func_78792_a(Tail);
        Tail.func_78792_a(Tail2);
        Tail2.func_78792_a(Tail3);
        Tail3.func_78792_a(Tail4);

        int degrees = 180;
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0F, 0F);

        // The segments are listed in the same order as the func_78792_a chain above.
        ModelRenderer[] tailArgs = new ModelRenderer[]{ Tail, Tail2, Tail3, Tail4 };

        ModuleTailSegmented tailModule = new ModuleTailSegmented(Body, 0, 0F, 0F, 0.5F, 0.05F, 0.0F, tailArgs);

        ModuleHead headModule = new ModuleHead(head);

        // The leg slots are null, so only the formulas in func_78088_a move the six legs; the
        // skeleton does not.
        this.skeleton = new SkeletonBiped(Body, headModule, null, null, null, null, tailModule);

        this.scale = 0.9F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // Body is passed to func_78785_a before the writes below. That call therefore works with
        // the offsets and angles left by the previous func_78088_a call, or with the constructor's
        // values on the first call.
        Body.func_78785_a(scaleFactor);

        // 16.0F matches the constructor's y offset, so Body's y becomes 16 plus half of
        // func_76134_b(ageInTicks * 0.25F). This replaces the constructor value from the first
        // call on.
        Body.func_78793_a(0.0F, 0.5F * MathHelper.func_76134_b(ageInTicks * 0.25F) + 16.0F, 0.0F);

        // Each right-hand part gets the negated value of its left-hand partner. 0.75 × 0.785 ≈
        // 0.589 scales the fixed func_76134_b(toRadians(35)) term. The time argument ageInTicks *
        // 2.5F grows 25 times faster than the front legs' ageInTicks * 0.1F.
        FLWing.field_78808_h = MathHelper.func_76134_b((float)Math.toRadians(35.0F))*0.75F * MathHelper.func_76134_b(ageInTicks * 2.5F)*3.1415927F*0.25F;
        FRWing.field_78808_h = -MathHelper.func_76134_b((float)Math.toRadians(35.0F))*0.75F * MathHelper.func_76134_b(ageInTicks * 2.5F)*3.1415927F*0.25F;

        // The front legs use amplitude 0.2 and rate 0.1, so 0.2 × 0.785 ≈ 0.157 times the fixed
        // func_76134_b(toRadians(35)) term.
        FLLeg.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0F)) * 0.2F * MathHelper.func_76134_b(ageInTicks * 0.1F) * 3.1415927F * 0.25F;
        FRLeg.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0F)) * 0.2F * MathHelper.func_76134_b(ageInTicks * 0.1F) * 3.1415927F * 0.25F;

        // The middle and back legs share amplitude 0.05 (about 0.039 after × 0.785) and rate 0.05.
        // All four therefore get values of the same magnitude, with the sign flipped on the right
        // side.
        MLLeg.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0F)) * 0.05F * MathHelper.func_76134_b(ageInTicks * 0.05F) * 3.1415927F * 0.25F;
        MRLeg.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0F)) * 0.05F * MathHelper.func_76134_b(ageInTicks * 0.05F) * 3.1415927F * 0.25F;

        BLLeg.field_78808_h = MathHelper.func_76134_b((float) Math.toRadians(35.0F)) * 0.05F * MathHelper.func_76134_b(ageInTicks * 0.05F) * 3.1415927F * 0.25F;
        BRLeg.field_78808_h = -MathHelper.func_76134_b((float) Math.toRadians(35.0F)) * 0.05F * MathHelper.func_76134_b(ageInTicks * 0.05F) * 3.1415927F * 0.25F;

    }

    /**
     * Writes the three arguments, in order, to field_78795_f, field_78796_g and field_78808_h; it
     * is used only on Body.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    /**
     * Empty, because every per-call change in this model is written directly in func_78088_a.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
    }
}
