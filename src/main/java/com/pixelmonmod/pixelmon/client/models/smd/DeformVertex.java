/*
 * Holds one mesh vertex's rest position and normal, plus the skinned position and normal for the
 * current render pass, built by summing each influencing bone's weighted transform. applyModified
 * is called once per bone that affects the vertex. The first call with a new render count clears
 * the sums and id2, so later calls in the same pass add onto them. NormalizedFace reads the sums
 * and uses id2 and lastCount to tell whether the vertex was already written this pass.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import java.util.Objects;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class DeformVertex
{
    protected final Vector4f baseLoc;
    /**
     * Skinned position; w is reset to 0 and then gathers each bone's weighted w of 1, so after the
     * pass it equals the sum of the weights applied.
     */
    protected Vector4f currentLocMod;
    protected final Vector3f baseNormal;
    protected Vector3f currentNormalMod;

    protected boolean rendered = false;
    /**
     * Scratch vectors that hold one bone's transformed result before it is weighted and added.
     */
    protected Vector4f storage;
    protected Vector3f storageNorm;
    
    //Vertex info
    protected float u, v;
    public final int ID;

    //Render information for rendering unchanged vertices
    public int id2 = -1;
    /**
     * Render count for which the sums and id2 are valid; -1 until the first applyModified call.
     */
    public int lastCount = -1;

    /**
     * Copies every vector into a new object, so changing the copy leaves the source untouched; id2
     * and lastCount start at -1 instead of being copied.
     */
    public DeformVertex(DeformVertex vertex)
    {
        storage = new Vector4f();
        storageNorm = new Vector3f();
        u = vertex.u;
        v = vertex.v;
        baseLoc = new Vector4f(vertex.baseLoc);
        baseNormal = new Vector3f(vertex.baseNormal);
        ID = vertex.ID;
        currentLocMod = new Vector4f(vertex.currentLocMod);
        currentNormalMod = new Vector3f(vertex.currentNormalMod);
    }

    public DeformVertex(float x, float y, float z, float xn, float yn, float zn, int ID, float u, float v)
    {
        storage = new Vector4f();
        storageNorm = new Vector3f();
        
        baseLoc = new Vector4f(x, y, z, 1.0F);
        baseNormal = new Vector3f(xn, yn, zn);
        currentLocMod = new Vector4f(x, y, z, 1.0F);
        currentNormalMod = new Vector3f(xn, yn, zn);
        this.ID = ID;
        this.u = u;
        this.v = v;
    }

    public void applyModified(Bone bone, int renderCount, float weight)
    {
        Matrix4f modified = bone.modified;
        if (modified == null) return; //No modification matrix for this bone, leave the vertex untouched

        // Example: bones with weights 0.25 then 0.75 in pass 7. The first call sees lastCount != 7
        // and clears, giving 0.25*M1*p. The second adds 0.75*M2*p to that.
        if (renderCount != lastCount)
        {
            id2 = -1;
            currentLocMod.set(0, 0, 0, 0);
            currentNormalMod.set(0, 0, 0);
            lastCount = renderCount;
        }
        
        modified.transform(baseLoc, storage);
        modified.transformDirection(baseNormal, storageNorm);
        
        storage.mul(weight);
        storageNorm.mul(weight);

        // Adds into currentLocMod in place, so the result object stays the one getCurrentLocation
        // returns.
        storage.add(currentLocMod, currentLocMod);//accumulate this bone's weighted contribution
        storageNorm.add(currentNormalMod, currentNormalMod);
    }

    public boolean equals(float x, float y, float z, float u, float v)
    {
        // Compares the skinned location, not the rest position used by equals(Object).
        return this.currentLocMod.x() == x && this.currentLocMod.y() == y && this.currentLocMod.z() == z && this.u == u && this.v == v;
    }

    public Vector4f getCurrentLocation()
    {
        return currentLocMod;
    }

    public Vector3f getCurrentNormal()
    {
        return currentNormalMod;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeformVertex that = (DeformVertex)o;
        // Equality uses only rest position and UV, so two vertices with different ID can be equal;
        // hashCode uses the same fields to stay consistent.
        return Float.compare(that.u, u) == 0 && Float.compare(that.v, v) == 0 && Objects.equals(baseLoc, that.baseLoc);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(baseLoc, u, v);
    }
}
