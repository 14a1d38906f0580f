/*
 * Builds the client render model for Carvanha from six OBJ meshes: a body, two-part fins on each
 * side, and a tail. The constructor places and links the parts, turns the body half a turn about
 * x, and drives the inner fins and the tail with fish animation modules inside a fish skeleton.
 * Each render call draws the body tree, then moves the body up or down to make the fish bob.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.EnumArm;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleFin;
import com.pixelmonmod.pixelmon.client.models.animations.fish.ModuleTailFish;
import com.pixelmonmod.pixelmon.client.models.animations.fish.SkeletonFish;
import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

public class ModelCarvanha extends PixelmonModelBase
{

    /**
     * Root part that the fins and tail hang from. Render repositions it every frame.
     */
    PixelmonModelRenderer Body;
    PixelmonModelRenderer LFin1;
    PixelmonModelRenderer LFin2;
    PixelmonModelRenderer RFin1;
    PixelmonModelRenderer RFin2;
    PixelmonModelRenderer Tail;

    /**
     * Order matters: parts are created and linked before the modules and skeleton that reference
     * them.
     */
    public ModelCarvanha()
    {
        
        field_78090_t = 64;
        field_78089_u = 32;
        Body = new PixelmonModelRenderer(this, "Body");
        Body.func_78793_a(0F, 20F, 0F);
        Body.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/carvanha/CarvanhaBody.obj"))));
        
        LFin1 = new PixelmonModelRenderer(this, 0, 0);
        LFin1.func_78793_a(0.5F, 4.66F, 0.3F);
        LFin1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/carvanha/CarvanhaLFin1.obj"))));

        LFin2 = new PixelmonModelRenderer(this, 0, 0);
        // LFin2 is attached to LFin1 below, so this offset counts from LFin1, not from Body. RFin2
        // mirrors it at x = -2.4.
        LFin2.func_78793_a(2.4F, 0F, -0.4F);
        LFin2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/carvanha/CarvanhaLFin2.obj"))));

        RFin1 = new PixelmonModelRenderer(this, 0, 0);
        RFin1.func_78793_a(-0.5F, 4.66F, 0.3F);
        RFin1.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/carvanha/CarvanhaRFin1.obj"))));

        RFin2 = new PixelmonModelRenderer(this, 0, 0);
        RFin2.func_78793_a(-2.4F, 0F, -0.4F);
        RFin2.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/carvanha/CarvanhaRFin2.obj"))));

        Tail = new PixelmonModelRenderer(this, 0, 0);        
        Tail.func_78793_a(0F, 4.675F, -2.06F);
        Tail.addCustomModel(new ModelCustomWrapper(ObjLoader.loadModel(new ResourceLocation("pixelmon:models/pokemon/carvanha/CarvanhaTail.obj"))));
        
        // The fins form two-link chains, Body to Fin1 to Fin2, so moving an inner fin carries its
        // outer fin along. The tail hangs directly on Body.
        Body.func_78792_a(LFin1);
        Body.func_78792_a(RFin1);
        LFin1.func_78792_a(LFin2);
        RFin1.func_78792_a(RFin2);
        Body.func_78792_a(Tail);
        
        int degrees = 180;
        float rotation = (float) Math.toRadians(degrees);
        setRotation(Body, rotation, 0F, 0F);
        
        // Only the inner fins get modules; the outer fins move only through their parent. Left and
        // right use identical numbers and differ only in side.
        ModuleFin LFinModule = new ModuleFin(LFin1, EnumArm.Left, 90f, 0.5f, 0.5f);
        ModuleFin RFinModule = new ModuleFin(RFin1, EnumArm.Right, 90f, 0.5f, 0.5f);
        // The tail module gets 0 where the fins got 90, and 0.25 for both of the other values.
        ModuleTailFish TailSpin = new ModuleTailFish(Tail, 0f, 0.25f, 0.25f);
        // Three slots are null: the skeleton gets only the body, both fin modules and the tail
        // module.
        skeleton = new SkeletonFish(Body, null, LFinModule, RFinModule, null, null, TailSpin);
     }
    
    /**
     * Draws Body and its attached parts first, then sets the body position and scale afterwards.
     */
    @Override
    public void func_78088_a(Entity entity, float ticks, float swingSpeed, float ageInTicks, float h1, float h2, float scaleFactor)
    {
        super.func_78088_a(entity, ticks, swingSpeed, ageInTicks, h1, h2, scaleFactor);
        setRotationAngles(ticks, swingSpeed, ageInTicks, h1, h2, scaleFactor);
        Body.func_78785_a(scaleFactor);
        // y = -2·cos(ageInTicks·0.1) + 23.4, which ranges from 21.4 to 25.4 with a period of about
        // 62.8 ticks. At ageInTicks 0, cos is 1, so y is 21.4. Because this runs after drawing,
        // each frame is drawn at the position set on the previous call, and the constructor's y of
        // 20 applies only to the first draw.
        Body.func_78793_a(0F, -2*MathHelper.func_76134_b(ageInTicks * 0.1F) + 23.4F, 0F);
        scale = 1.2f;
    }
    
    /**
     * Writes the three rotation fields in x, y, z order, in radians; the constructor passes π for
     * x.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z)
    {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }
    
    /**
     * Called from render but empty, so any motion comes from elsewhere, such as the skeleton
     * modules.
     */
    public void setRotationAngles(float ticks, float swingSpeed, float ageInTicks, float h1, float h2, float scaleFactor)
    {
        
    }

}
