/*
 * Builds a Scizor model from five OBJ parts hung from one body and drives short bursts of wing
 * flapping between random pauses. The constructor loads and links the meshes, flips the body,
 * attaches a bird skeleton and sets the scale. Each render call draws the body tree. For Pixelmon
 * entities only, it then reads per-entity counters and integers through the base class to decide
 * whether the wings beat. Wing angles are written after drawing, so they show on the next frame.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon.flying;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelScizor extends PixelmonModelBase
{
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LArm;
    PixelmonModelRenderer RArm;
    PixelmonModelRenderer LWing;
    PixelmonModelRenderer RWing;

    public ModelScizor()
    {
        this.field_78090_t = 64;
        this.field_78089_u = 32;
        // Arms and wings become children of Body, so their rotation points are offsets from Body's
        // pivot at y=16.3.
        this.Body = new PixelmonModelRenderer(this, "Body");
        this.Body.func_78793_a(0F, 16.3F, 0F);
        this.Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scizor/flying/ScizorBody.obj"))));
        this.LArm = new PixelmonModelRenderer(this, 0, 0);
        this.LArm.func_78793_a(1.48F, 2.66F, 0.772F);
        this.LArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scizor/flying/ScizorLArm.obj"))));
        this.RArm = new PixelmonModelRenderer(this, 0, 0);
        this.RArm.func_78793_a(-1.48F, 2.66F, 0.772F);
        this.RArm.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scizor/flying/ScizorRArm.obj"))));
        this.LWing = new PixelmonModelRenderer(this, 0, 0);
        this.LWing.func_78793_a(0.35F, 1.8F, -0.3F);
        this.LWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scizor/flying/ScizorLWing.obj"))));
        this.RWing = new PixelmonModelRenderer(this, 0, 0);
        this.RWing.func_78793_a(-0.35F, 1.8F, -0.3F);
        this.RWing.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/scizor/flying/ScizorRWing.obj"))));

        this.Body.func_78792_a(this.LArm);
        this.Body.func_78792_a(this.RArm);
        this.Body.func_78792_a(this.LWing);
        this.Body.func_78792_a(this.RWing);

        int degrees = 180;
        float radians = (float) (Math.toRadians(degrees));
        // A half turn about X flips the whole tree, and the wing yaw set during rendering acts
        // inside this flipped frame.
        this.setRotation(this.Body, radians, 0F, 0F);

        // Only the body goes to the skeleton; the wing motion is set by hand in the render method.
        this.skeleton = new SkeletonBird(this.Body, null, null, null, null, null);
        this.scale = 2.15F;
    }

    int n_wing = 3;
    int n_direc = 1;
    int animationLength = 30;
    int animationLength2 = 10;

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor)
    {
        super.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
        this.Body.func_78785_a(scaleFactor);

        // Counter state is stored against the Pixelmon entity. Other entities are drawn without
        // wing motion, and each Scizor keeps its own timing.
        if (!(entity instanceof EntityPixelmon))
        	return;
        
        EntityPixelmon pixelmon = (EntityPixelmon)entity;
        IncrementingVariable animationCounterWing = getCounter(0, pixelmon);
        // On the first render for this entity, the three integers are zeroed and both counters are
        // created. The counter returned for slot 0 is kept for use below.
        if (animationCounterWing == null) {
            setInt(0, 0, pixelmon);
            setInt(1, 0, pixelmon);
            setInt(2, 0, pixelmon);
            
            animationCounterWing = setCounter(0, 0, 3, pixelmon); // Drives the wing flapping timing
            setCounter(1, 0, 2, pixelmon);
        }

        // At the start of each cycle, a flap count and a new cycle length are picked. The flap
        // count is round(rand*3+2), giving 2 to 5. The limit is 10*(2..5) + 50*(2..8), giving 120
        // to 450, so the flapping window of at most 50 always ends before the limit.
        if (animationCounterWing.value == 0.0F) {
            setInt(0, (int)Math.round(Math.random() * 3.0D + 2.0D), pixelmon);
            animationCounterWing.limit = 10 * (int)Math.round(Math.random() * 3.0D + 2.0D) + 50 * (int)Math.round(Math.random() * 6.0D + 2.0D);
        }

        // Flapping lasts while the counter is below 10 units per chosen flap, and sin(value/10*2π)
        // completes one beat every 10 units. The amplitude is 0.55*0.25*π ≈ 0.43 rad: at value 2.5
        // the left wing yaws +0.43 and the right wing −0.43. Outside the window the last angles
        // are left unchanged.
        if (animationCounterWing.value < 10 * getInt(0, pixelmon)) {
            this.LWing.field_78796_g = (0.55F * MathHelper.func_76126_a(animationCounterWing.value / 10.0F * 2.0F * 3.1415927F) * 0.25F) * 3.1415927F;
            this.RWing.field_78796_g = -(0.55F * MathHelper.func_76126_a(animationCounterWing.value / 10.0F * 2.0F * 3.1415927F) * 0.25F) * 3.1415927F;
        }
    }

    /**
     * Sets absolute rotations in radians on all three axes.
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
