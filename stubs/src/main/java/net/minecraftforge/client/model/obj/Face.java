// Stand-in for Forge's client OBJ-model Face: plain (the vertices of one OBJ face).
package net.minecraftforge.client.model.obj;

public class Face {
    public Vertex[] vertices;

    public Face(Vertex[] vertices) {
        this.vertices = vertices;
    }
}
