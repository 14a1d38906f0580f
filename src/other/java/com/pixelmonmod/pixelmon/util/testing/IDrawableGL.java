/*
 * Defines objects that render themselves through the shared Tessellator instance, with two meshes
 * built from Forge OBJ Face and Vertex objects. BoxMesh turns a structure box's bounds into the
 * six quad faces of that box and caches one mesh per box. NumberMesh turns a 2D grid of numbers
 * into a height-field surface of quads and triangles. Both build their faces once when
 * constructed, and draw only replays them.
 */
package com.pixelmonmod.pixelmon.util.testing;

import com.pixelmonmod.pixelmon.util.IList2D;
import com.pixelmonmod.pixelmon.util.Link2D;
import com.pixelmonmod.pixelmon.util.helpers.VectorHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraftforge.client.model.obj.Face;
import net.minecraftforge.client.model.obj.Vertex;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

public interface IDrawableGL
{
    public void draw();

    public static class BoxMesh implements IDrawableGL {
       
        /**
         * Cache filled by get; lookups depend on how StructureBoundingBox compares keys.
         */
        public static HashMap<StructureBoundingBox, BoxMesh> meshMap = new HashMap();
       
        /**
         * Minimum corner, which is all that equals compares.
         */
        float x,y,z ;
        Face[] faces = new Face[6];
       
        public BoxMesh(StructureBoundingBox box) {
            // The six box fields go in the order the float constructor takes them: three minimum,
            // then three maximum coordinates.
            this (box.field_78897_a, box.field_78895_b, box.field_78896_c, box.field_78893_d, box.field_78894_e, box.field_78892_f);
        }
        public BoxMesh(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            fillFaces(minX, minY, minZ, maxX, maxY, maxZ);
            x = minX;
            y = minY;
            z = minZ;
        }
       
        public static BoxMesh get(StructureBoundingBox bbox) {
            BoxMesh result = meshMap.get(bbox);
            // The first request for a box builds its mesh; later requests return that same
            // instance.
            if(result == null) {
                meshMap.put(bbox, result = new BoxMesh(bbox));
            }
            return result;
        }
       
        @Override
        public boolean equals(Object o) {
            if(!(o instanceof BoxMesh)) {
                return false;
            }
            BoxMesh other = (BoxMesh) o;
            // Only the minimum corner is compared, so boxes starting at the same point are equal
            // whatever their size.
            return other.x == x && other.y == y && other.z == z;
        }
       
        @Override
        public void draw() {
            //draw box model
            Tessellator.field_78398_a.func_78382_b();
            // All six faces go into one batch between the two Tessellator calls.
            for (int i = 0; i < faces.length; i++) {
                if (faces[i] != null) {
                    faces[i].addFaceForRender(Tessellator.field_78398_a);
                }
            }
            Tessellator.field_78398_a.func_78381_a();
        }
       
        private Face face(Vertex v1, Vertex v2, Vertex v3, Vertex v4) {
            Face result = new Face();
            result.vertices = new Vertex[] {v1, v2,v3,v4};
            return result;
        }
        private void fillFaces(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            // Corners 1 to 4 lie on the min-z plane and 5 to 8 on the max-z plane, each set
            // ordered min-x/min-y, min-x/max-y, max-x/max-y, max-x/min-y. Each Vertex object is
            // shared by the three faces meeting at that corner.
            Vertex v1 = new Vertex(minX, minY, minZ);
            Vertex v2 = new Vertex(minX, maxY, minZ);
            Vertex v3 = new Vertex(maxX, maxY, minZ);
            Vertex v4 = new Vertex(maxX, minY, minZ);
            Vertex v5 = new Vertex(minX, minY, maxZ);
            Vertex v6 = new Vertex(minX, maxY, maxZ);
            Vertex v7 = new Vertex(maxX, maxY, maxZ);
            Vertex v8 = new Vertex(maxX, minY, maxZ);
            faces[0] = face(v4, v3, v2, v1); //min z
            faces[1] = face(v1, v2, v6, v5); //min x
            faces[2] = face(v2, v3, v7, v6); //up
            faces[3] = face(v3, v4, v8, v7); //max x
            faces[4] = face(v4, v1, v5, v8); //down
            faces[5] = face(v5, v6, v7, v8); //max z
        }
    }
    public static class NumberMesh implements IDrawableGL
    {
        /**
         * Filled once by the constructor; fillFaces is static, so callers can also fill their own
         * collection, for example one to pass to ObjExporter.export.
         */
        public Collection<Face> faces = new ArrayList();
       
        float yScale;
        float xzScale;
        public NumberMesh(IList2D<? extends Number> grid, float xzScale, float yScale)
        {
            this.yScale = yScale;
            this.xzScale = xzScale;
            fillFaces(faces, grid, xzScale, yScale);
        }
       
        public static void fillFaces(Collection<Face> faces, IList2D<? extends Number> grid, float xzScale, float yScale)
        {
            //Iterate over the height array, to get a model
            for (Link2D<? extends Number> link : grid)
            {
                // A cell with no value starts no face.
                if (link.value == null)
                    continue;
                
                int x = link.x;
                int z = link.z;
                // Cell (3, 4) with value 10, xzScale 2 and yScale 0.5 gives (6, 5, 8); its east
                // neighbour sits at x 8 and its south neighbour at z 10.
                Vector3f current = new Vector3f(x * xzScale, link.value.floatValue() * yScale, z * xzScale);
                // Neighbours receive the raw grid value as y, so their y is multiplied by yScale
                // only after the null check.
                Vector3f east = VectorHelper.createOrNull((x + 1) * xzScale, grid.get(x + 1, z), z * xzScale);
                Vector3f south = VectorHelper.createOrNull(x * xzScale, grid.get(x, z + 1), (z + 1) * xzScale);

                Vector3f southEast = VectorHelper.createOrNull((x + 1) * xzScale, grid.get(x + 1, z + 1),
                        (z + 1) * xzScale); // south east
                // A cell lacking its east or south neighbour starts no face, though it can still
                // be a corner of faces started by cells west or north of it.
                if (east == null || south == null)
                    continue;
                east.y *= yScale;
                south.y *= yScale;
                // Each cell makes new Vertex objects, so adjacent faces hold separate copies of
                // shared corners; ObjExporter merges them again by coordinates.
                Vertex vc = new Vertex(current.x, current.y, current.z);
                Vertex ve = new Vertex(east.x, east.y, east.z);
                Vertex vs = new Vertex(south.x, south.y, south.z);
                if (southEast != null)
                { // if there are neighbors in southeast, make quad
                    southEast.y *= yScale;
                    Vertex vse = new Vertex(southEast.x, southEast.y, southEast.z);
                    Face f = new Face();
                    // Corners run current, east, south-east, south, going around the cell.
                    f.vertices = new Vertex[] { vc, ve, vse, vs };
                    faces.add(f);
                }
                else
                { // if there is no southeast neighbor, make triangle
                    Face f = new Face();
                    f.vertices = new Vertex[] { vc, ve, vs };
                    faces.add(f);
                }
            }
        }
        
        
        
        @Override
        public void draw()
        {
            for (Face f : this.faces)
            {
                // Each face is its own batch: three-vertex faces open it with GL_TRIANGLES,
                // four-vertex faces with the same call BoxMesh uses.
                if(f.vertices.length == 3) { //triangle
                    Tessellator.field_78398_a.func_78371_b(GL11.GL_TRIANGLES);
                } else { //quad
                    Tessellator.field_78398_a.func_78382_b();
                }
                f.addFaceForRender(Tessellator.field_78398_a);
                Tessellator.field_78398_a.func_78381_a();
            }

        }
        
        
        
    }
}
