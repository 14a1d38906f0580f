// Stand-in for Forge's client OBJ-model Vertex: plain (a point of an OBJ model).
package net.minecraftforge.client.model.obj;

public class Vertex {
    public float x;
    public float y;
    public float z;

    public Vertex(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
