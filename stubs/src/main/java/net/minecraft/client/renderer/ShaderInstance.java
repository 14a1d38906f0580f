// Stand-in for Minecraft's client ShaderInstance: plain (a named shader with named uniforms; nothing is compiled).
package net.minecraft.client.renderer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final VertexFormat vertexFormat;
    private final Map<String, AbstractUniform> uniforms = new HashMap<>();

    public ShaderInstance(ResourceProvider resourceProvider, ResourceLocation shaderLocation, VertexFormat vertexFormat) throws IOException {
        this.name = shaderLocation.toString();
        this.vertexFormat = vertexFormat;
    }

    public ShaderInstance(ResourceProvider resourceProvider, String name, VertexFormat vertexFormat) throws IOException {
        this.name = name;
        this.vertexFormat = vertexFormat;
    }

    @Nullable
    public AbstractUniform m_173348_(String name) {
        // An unknown name here gets a new empty uniform, kept for later calls, where Minecraft's
        // ShaderInstance returns null.
        return this.uniforms.computeIfAbsent(name, key -> new AbstractUniform());
    }

    public AbstractUniform m_173356_(String name) {
        return this.m_173348_(name);
    }

    @Override
    public void close() {
    }
}
