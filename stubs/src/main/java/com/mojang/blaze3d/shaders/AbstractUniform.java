// Stand-in for Mojang's blaze3d AbstractUniform: plain (uniform values are accepted and ignored).
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    public void m_5985_(float value) {
    }

    public void m_142617_(int value) {
    }

    public void m_5941_(float[] values) {
    }
}
