/*
 * Builds a hovering Volcarona model from five OBJ parts arranged as a tree: the body carries both
 * wings, and each wing carries one back piece, so moving a parent moves its children with it. The
 * constructor loads the meshes, links them, flips the body and hands the two wings to a bird
 * skeleton for animation. Each render call draws the body tree, then moves the body's rotation
 * point up and down on a cosine wave so the model bobs in place.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.EnumWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.ModuleWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelVolcarona extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LeftWing;
    PixelmonModelRenderer RightWing;
    PixelmonModelRenderer BackL;
    PixelmonModelRenderer BackR;

    public ModelVolcarona()
    {
        // Texture size is 64 by 32; every part uses an OBJ mesh, so the texture offsets passed
        // below are all zero.
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        // Body pivots at y=24. Child rotation points below are relative to their parent, so BackL
        // and BackR sit near the wing pivots, not the body's.
        Body.func_78793_a(0F, 24F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/volcarona/VolcaronaBody.obj"))));
        LeftWing = new PixelmonModelRenderer(this, 0, 0);
        LeftWing.func_78793_a(2.2F, 9.5F, -3.3F);
        LeftWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/volcarona/VolcaronaLWing.obj"))));
        RightWing = new PixelmonModelRenderer(this, 0, 0);
        RightWing.func_78793_a(-2.2F, 9.5F, -3.3F);
        RightWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/volcarona/VolcaronaRWing.obj"))));
        BackL = new PixelmonModelRenderer(this, 0, 0);
        BackL.func_78793_a(-0.36F, 0.83F, -0.84F);
        BackL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/volcarona/VolcaronaBackL.obj"))));
        BackR = new PixelmonModelRenderer(this, 0, 0);
        BackR.func_78793_a(0.36F, 0.83F, -0.84F);
        BackR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/volcarona/VolcaronaBackR.obj"))));

        // The linking order sets the tree: rendering Body draws both wings, and each wing draws
        // its own back piece.
        Body.func_78792_a(LeftWing);
        Body.func_78792_a(RightWing);
        LeftWing.func_78792_a(BackL);
        RightWing.func_78792_a(BackR);

        // A half turn about X turns the whole tree upside down. Children inherit it, so the child
        // offsets above are read in this flipped frame.
        int degrees = 180;
        float radians = (float)(Math.toRadians(degrees));
        setRotation(Body, radians, 0F, 0F);

        // Only the two wings go to the skeleton, and its other slots are null, so no other part is
        // animated by it.
        ModuleWing LWing = new ModuleWing(LeftWing, EnumWing.Left, 0, 0.08F, 0.1F);
        ModuleWing RWing = new ModuleWing(RightWing, EnumWing.Right, 0, 0.08F, 0.1F);
        this.skeleton = new SkeletonBird(Body, null, LWing, RWing, null, null, null);
    }


    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        // The body is drawn before its rotation point changes, so the height set next is used on
        // the following frame.
        this.Body.func_78785_a(scaleFactor);
        // Hover height is 2*cos(ageInTicks*0.1)+24. It swings between 22 and 26 with a period of
        // about 63 ticks: at age 0 it is 26, and near age 31.4 it is 22.
        this.Body.func_78793_a(0, 2 * MathHelper.func_76134_b(ageInTicks * 0.1f) + 24F, 0);
        this.scale = 1.4F;
    }

    /**
     * Writes absolute X, Y and Z rotations in radians, replacing any earlier angles rather than
     * adding to them.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }


    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
    }
}
