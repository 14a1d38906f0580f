// Stand-in for Forge's client ModelData: plain (extra data handed to a model when its quads are asked for; always empty here).
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
