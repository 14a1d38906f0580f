/*
 * Builds a six-part model from OBJ meshes. Body receives the head, four feet and tail through
 * func_78792_a, and Body's first angle field is set to Math.toRadians(180). The head and the four
 * feet are wrapped in ModuleHead and ModuleLeg objects and handed, together with Body, to a
 * SkeletonQuadruped. The tail is left out of the skeleton, whose last argument is null, and only
 * setRotationAngles swings it. On each func_78088_a call the superclass runs first, then
 * setRotationAngles writes the tail angle, and then Body alone is passed to func_78785_a.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumLeg;
import com.pixelmonmod.pixelmon.client.models.animations.EnumPhase;
import com.pixelmonmod.pixelmon.client.models.animations.EnumRotation;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleLeg;
import com.pixelmonmod.pixelmon.client.models.animations.quadruped.SkeletonQuadruped;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelScolipede extends PixelmonModelBase
{
    /**
     * Body is the one renderer passed to func_78785_a; the constructor hands every other part to
     * it.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer footFL;
    PixelmonModelRenderer footFR;
    PixelmonModelRenderer head;
    PixelmonModelRenderer footBL;
    PixelmonModelRenderer footBR;
    /**
     * Tail has no animation module; every setRotationAngles call rewrites its field_78795_f.
     */
    PixelmonModelRenderer Tail;

    public ModelScolipede()
    {
        field_78090_t = 64;
        field_78089_u = 32;

        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0.0F, 20.0F, 0.0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scolipede/ScolipedeBody.obj"))));

        // The feet use the (this, 0, 0) constructor, and only Body gets a name string. Left and
        // right feet mirror each other in x, with the front pair at ±3.5 and the back pair at
        // ±2.4. The back pair sits 10 units behind the front pair (z -9.5 versus 0.5).
        footFL = new PixelmonModelRenderer(this, 0, 0);
        footFL.func_78793_a(3.5F, 0.3F, 0.5F);
        footFL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scolipede/ScolipedeFLLeg.obj"))));

        footFR = new PixelmonModelRenderer(this, 0, 0);
        footFR.func_78793_a(-3.5F, 0.3F, 0.5F);
        footFR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scolipede/ScolipedeFRLeg.obj"))));

        footBL = new PixelmonModelRenderer(this, 0, 0);
        footBL.func_78793_a(2.4F, 0.0F, -9.5F);
        footBL.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scolipede/ScolipedeBLLeg.obj"))));

        footBR = new PixelmonModelRenderer(this, 0, 0);
        footBR.func_78793_a(-2.4F, 0.0F, -9.5F);
        footBR.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scolipede/ScolipedeBRLeg.obj"))));

        head = new PixelmonModelRenderer(this, 0, 0);
        head.func_78793_a(0.0F, 17.0F, 9.4F);
        head.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scolipede/ScolipedeHead.obj"))));

        Tail = new PixelmonModelRenderer(this, 0, 0);
        Tail.func_78793_a(0.0F, 4.9F, -10.4F);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scolipede/ScolipedeTail.obj"))));

        // All six parts are attached directly to Body, so none of them is chained through another
        // part.
        Body.func_78792_a(head);
        Body.func_78792_a(footFL);
        Body.func_78792_a(footFR);
        Body.func_78792_a(footBL);
        Body.func_78792_a(footBR);
        Body.func_78792_a(Tail);

        // All four ModuleLeg objects share these two values; Venipede uses 0.2 for both.
        float legspeed = 0.5F;
        float legRotationLimit = 0.8F;

        int degrees = 180;
        // Math.toRadians(180) is about 3.1416. setRotation stores it in Body.field_78795_f and
        // sets the other two angles to 0.
        float radians = (float) Math.toRadians(degrees);
        setRotation(Body, radians, 0F, 0F);

        ModuleHead headModule = new ModuleHead(head);

        // All four legs use the same phase, axis, limit and speed; they differ only in renderer
        // and EnumLeg slot.
        ModuleLeg leftLegModule = new ModuleLeg(footFL, EnumLeg.FrontLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg rightLegModule = new ModuleLeg(footFR, EnumLeg.FrontRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        ModuleLeg backLeft = new ModuleLeg(footBL, EnumLeg.BackLeft, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);
        ModuleLeg backRight = new ModuleLeg(footBR, EnumLeg.BackRight, EnumPhase.OutPhase, EnumRotation.x, legRotationLimit, legspeed);

        // The final null leaves the skeleton without a tail module, which is why setRotationAngles
        // drives Tail itself.
        this.skeleton = new SkeletonQuadruped(Body, headModule, leftLegModule, rightLegModule, backLeft, backRight, null);

        this.scale = 1.2F;
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        // setRotationAngles runs after the superclass call and before Body.func_78785_a, so the
        // Tail angle it writes is already in place when Body is passed to func_78785_a.
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        Body.func_78785_a(scaleFactor);
    }

    /**
     * Writes the three arguments, in order, to field_78795_f, field_78796_g and field_78808_h of
     * the given renderer.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        // Only ageInTicks is used. func_76134_b((float)Math.toRadians(35)) * 0.1F * 3.1415927F *
        // 0.25F does not change between calls, and 0.1 × 0.785 ≈ 0.0785 multiplies that fixed
        // term. The angle therefore varies only through func_76134_b(ageInTicks * 0.1F), the same
        // time term Yanma's front legs use with 0.2 in place of 0.1.
        Tail.field_78795_f = MathHelper.func_76134_b((float)Math.toRadians(35.0F))*0.1F * MathHelper.func_76134_b(ageInTicks * 0.1F)*3.1415927F*0.25F;
    }
}
