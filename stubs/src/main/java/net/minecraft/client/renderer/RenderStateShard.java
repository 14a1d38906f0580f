// Stand-in for Minecraft's client RenderStateShard: plain (named render state pieces; setup and clear callbacks are kept, never run by a draw).
package net.minecraft.client.renderer;

import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Every predefined shard, and every subclass that builds its own callbacks, passes empty lambdas,
 * so m_110185_ and m_110188_ run them and change no render state. In Minecraft these callbacks set
 * and reset graphics state such as blending, depth testing, culling and textures. The shader
 * shards supply null, and DepthTestStateShard and WriteMaskStateShard drop their arguments.
 * TextureStateShard keeps its location but ignores blur and mipmap, and the flag and line width of
 * the other shards are stored but never read. Only the name and the two callbacks are used, with
 * toString giving the bare name.
 */
public abstract class RenderStateShard {
    protected final String f_110133_;
    protected final Runnable f_110131_;
    private final Runnable clearState;

    public static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency", () -> {
    }, () -> {
    });
    public static final ShaderStateShard f_173067_ = new ShaderStateShard(() -> null);
    public static final ShaderStateShard f_173068_ = new ShaderStateShard(() -> null);
    public static final ShaderStateShard f_173095_ = new ShaderStateShard(() -> null);
    public static final ShaderStateShard f_173101_ = new ShaderStateShard(() -> null);
    public static final ShaderStateShard f_173104_ = new ShaderStateShard(() -> null);
    public static final ShaderStateShard f_234323_ = new ShaderStateShard(() -> null);
    public static final ShaderStateShard f_285573_ = new ShaderStateShard(() -> null);
    public static final CullStateShard f_110110_ = new CullStateShard(false);
    public static final CullStateShard f_110158_ = new CullStateShard(true);
    public static final DepthTestStateShard f_110111_ = new DepthTestStateShard("always", 519);
    public static final DepthTestStateShard f_110113_ = new DepthTestStateShard("<=", 515);
    public static final DepthTestStateShard f_285579_ = new DepthTestStateShard(">", 516);
    public static final LightmapStateShard f_110152_ = new LightmapStateShard(true);
    public static final LightmapStateShard f_110153_ = new LightmapStateShard(false);
    public static final OverlayStateShard f_110154_ = new OverlayStateShard(true);
    public static final OverlayStateShard f_110155_ = new OverlayStateShard(false);
    public static final LayeringStateShard f_110123_ = new LayeringStateShard("view_offset_z_layering", () -> {
    }, () -> {
    });
    public static final WriteMaskStateShard f_110114_ = new WriteMaskStateShard(true, true);
    public static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard(true, false);

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.f_110131_ = setupState;
        this.clearState = clearState;
    }

    public void m_110185_() {
        this.f_110131_.run();
    }

    public void m_110188_() {
        this.clearState.run();
    }

    @Override
    public String toString() {
        return this.f_110133_;
    }

    protected static class BooleanStateShard extends RenderStateShard {
        private final boolean enabled;

        public BooleanStateShard(String name, Runnable setupState, Runnable clearState, boolean enabled) {
            super(name, setupState, clearState);
            this.enabled = enabled;
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Optional<Supplier<ShaderInstance>> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> {
            }, () -> {
            });
            this.shader = Optional.of(shader);
        }

        public ShaderStateShard() {
            super("shader", () -> {
            }, () -> {
            });
            this.shader = Optional.empty();
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(Runnable setupState, Runnable clearState) {
            super("texture", setupState, clearState);
        }

        EmptyTextureStateShard() {
            super("texture", () -> {
            }, () -> {
            });
        }
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        private final Optional<ResourceLocation> texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super(() -> {
            }, () -> {
            });
            this.texture = Optional.of(texture);
        }
    }

    public static class TexturingStateShard extends RenderStateShard {
        public TexturingStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean lightmap) {
            super("lightmap", () -> {
            }, () -> {
            }, lightmap);
        }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean overlay) {
            super("overlay", () -> {
            }, () -> {
            }, overlay);
        }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) {
            super("cull", () -> {
            }, () -> {
            }, cull);
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String functionName, int depthFunc) {
            super("depth_test", () -> {
            }, () -> {
            });
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            super("write_mask_state", () -> {
            }, () -> {
            });
        }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class OutputStateShard extends RenderStateShard {
        public OutputStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class LineStateShard extends RenderStateShard {
        private final OptionalDouble width;

        public LineStateShard(OptionalDouble width) {
            super("line_width", () -> {
            }, () -> {
            });
            this.width = width;
        }
    }
}
