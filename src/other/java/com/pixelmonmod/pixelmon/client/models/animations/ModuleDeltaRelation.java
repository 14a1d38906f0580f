/*
 * Drives one model part from a list of link rules. On each walk call it zeroes its rotation and
 * location deltas, lets every link add to them through the addDelta methods, then writes the
 * results onto the wrapped part. Rotations are written as offsets from the pose read at
 * construction, while location deltas are written as absolute values.
 */
package com.pixelmonmod.pixelmon.client.models.animations;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity2HasModel;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.model.ModelRenderer;

public class ModuleDeltaRelation extends Module {
    public IModulized part;
    protected ArrayList<IDeltaLink> links = new ArrayList<>();
    /**
     * Rest rotations read once at construction, used as the base that rotation deltas are added
     * to.
     */
    protected float xrStart, yrStart, zrStart;
    /**
     * Location deltas summed per update; unlike rotations they have no stored base.
     */
    protected float xLD, yLD, zLD;

    public ModuleDeltaRelation(IModulized target) {
        this.part = getModulizableFrom(target);
        this.xrStart = part.getValue(EnumGeomData.xrot);
        this.yrStart = part.getValue(EnumGeomData.yrot);
        this.zrStart = part.getValue(EnumGeomData.zrot);
    }

    public ModuleDeltaRelation(ModelRenderer target) {
        this(new ModulizedRenderWrapper(target));
    }

    /**
     * Appends links in call order and returns this so construction can be chained.
     */
    public ModuleDeltaRelation addLinks(IDeltaLink... links) {
        Collections.addAll(this.links, links);
        return this;
    }

    @Override
    public void walk(Entity2HasModel entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Must run first: it resets all six deltas and reapplies every link, so sums never carry
        // over between calls.
        calcDeltas(entity);

        // A zero delta skips the write, so the part keeps whatever rotation it already had.
        // Example: xrStart 0.2 with xrD 0.5 sets x rotation to 0.7.
        if (xrD != 0) part.setValue(xrD + xrStart, EnumGeomData.xrot);
        if (yrD != 0) part.setValue(yrD + yrStart, EnumGeomData.yrot);
        if (zrD != 0) part.setValue(zrD + zrStart, EnumGeomData.zrot);

        // Location is set to the delta itself, with no start offset added.
        if (xLD != 0) part.setValue(xLD, EnumGeomData.xloc);
        if (yLD != 0) part.setValue(yLD, EnumGeomData.yloc);
        if (zLD != 0) part.setValue(zLD, EnumGeomData.zloc);
    }

    /**
     * Rotation-only entry; any axis constant other than x, y or z falls to default and is ignored.
     */
    public void addDelta(float value, EnumRotation axis) {
        switch (axis) {
            case x:
                xrD += value;
                break;
            case y:
                yrD += value;
                break;
            case z:
                zrD += value;
                break;
            default:
        }
    }

    /**
     * Accepts rotation or location dimensions; any constant not listed is ignored.
     */
    public void addDelta(float value, EnumGeomData dim) {
        switch (dim) {
            case xrot:
                xrD += value;
                break;
            case yrot:
                yrD += value;
                break;
            case zrot:
                zrD += value;
                break;
            case xloc:
                xLD += value;
                break;
            case yloc:
                yLD += value;
                break;
            case zloc:
                zLD += value;
                break;
            default:
        }
    }

    /**
     * Adds to all three rotation sums at once, as DeltaLinkModuleCompound does.
     */
    public void addDelta(float x, float y, float z) {
        xrD += x;
        yrD += y;
        zrD += z;
    }

    /**
     * Location counterpart of the three-axis addDelta.
     */
    public void addDeltaLoc(float x, float y, float z) {
        xLD += x;
        yLD += y;
        zLD += z;
    }

    /**
     * Does nothing, so links are not applied and the part keeps its current values.
     */
    @Override
    public void fly(Entity2HasModel entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    protected void calcDeltas(Entity2HasModel entity) {
        xrD = yrD = zrD = 0;
        xLD = yLD = zLD = 0;
        // Links run in insertion order, and each adds to the shared sums rather than replacing
        // them.
        for (IDeltaLink link : links) {
            link.apply(entity);
        }
    }
}
