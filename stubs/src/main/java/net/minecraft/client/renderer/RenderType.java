// Stand-in for Minecraft's client RenderType: plain (a named vertex format, mode and state set; nothing is drawn).
package net.minecraft.client.renderer;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;

/**
 * Each fixed type from solid to gui_text_highlight is built from a composite state with no shards,
 * so running its setup and clear does nothing. The entity factories m_110452_, m_110458_,
 * m_110473_ and m_234338_ add only a texture shard, with no shader, transparency, lightmap or
 * overlay. They also build a new CompositeRenderType on every call, whereas Minecraft caches one
 * per texture, so two calls with the same texture give objects that differ under ==. m_110691_
 * ignores its outline flag, and of the values the constructor keeps, only the mode is ever read
 * back, through m_173186_.
 */
public abstract class RenderType extends RenderStateShard {
    private static final RenderType SOLID = m_173215_("solid", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT_MIPPED = m_173215_("cutout_mipped", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType CUTOUT = m_173215_("cutout", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 131072, true, false, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType TRANSLUCENT = m_173215_("translucent", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 2097152, true, true, CompositeState.m_110628_().m_110691_(true));
    private static final RenderType LINES = m_173215_("lines", DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256, false, false, CompositeState.m_110628_().m_110691_(false));
    private static final RenderType GUI = m_173215_("gui", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_().m_110691_(false));
    private static final RenderType GUI_OVERLAY = m_173215_("gui_overlay", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_().m_110691_(false));
    private static final RenderType GUI_TEXT_HIGHLIGHT = m_173215_("gui_text_highlight", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, false, CompositeState.m_110628_().m_110691_(false));
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;
    private final boolean affectsCrumbling;
    private final boolean sortOnUpload;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
        this.affectsCrumbling = affectsCrumbling;
        this.sortOnUpload = sortOnUpload;
    }

    public static RenderType m_110451_() {
        return SOLID;
    }

    public static RenderType m_110457_() {
        return CUTOUT_MIPPED;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    public static RenderType m_285907_() {
        return GUI;
    }

    public static RenderType m_286086_() {
        return GUI_TEXT_HIGHLIGHT;
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return m_173215_("entity_cutout", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(texture, false, false)).m_110691_(true));
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return m_173215_("entity_cutout_no_cull", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false, CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(texture, false, false)).m_110691_(true));
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return m_173215_("entity_translucent", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true, CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(texture, false, false)).m_110691_(true));
    }

    public static RenderType m_234338_(ResourceLocation texture) {
        return m_173215_("entity_translucent_emissive", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, true, CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(texture, false, false)).m_110691_(false));
    }

    public static CompositeRenderType m_173209_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, CompositeState state) {
        return m_173215_(name, format, mode, bufferSize, false, false, state);
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public VertexFormat.Mode m_173186_() {
        return this.mode;
    }

    public static final class CompositeState {
        final ImmutableList<RenderStateShard> states;

        CompositeState(ImmutableList<RenderStateShard> states) {
            this.states = states;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static class CompositeStateBuilder {
            private final ImmutableList.Builder<RenderStateShard> states = ImmutableList.builder();

            public CompositeStateBuilder m_173290_(RenderStateShard.EmptyTextureStateShard texture) {
                this.states.add(texture);
                return this;
            }

            public CompositeStateBuilder m_173292_(RenderStateShard.ShaderStateShard shader) {
                this.states.add(shader);
                return this;
            }

            public CompositeStateBuilder m_110685_(RenderStateShard.TransparencyStateShard transparency) {
                this.states.add(transparency);
                return this;
            }

            public CompositeStateBuilder m_110663_(RenderStateShard.DepthTestStateShard depthTest) {
                this.states.add(depthTest);
                return this;
            }

            public CompositeStateBuilder m_110661_(RenderStateShard.CullStateShard cull) {
                this.states.add(cull);
                return this;
            }

            public CompositeStateBuilder m_110671_(RenderStateShard.LightmapStateShard lightmap) {
                this.states.add(lightmap);
                return this;
            }

            public CompositeStateBuilder m_110677_(RenderStateShard.OverlayStateShard overlay) {
                this.states.add(overlay);
                return this;
            }

            public CompositeStateBuilder m_110675_(RenderStateShard.LayeringStateShard layering) {
                this.states.add(layering);
                return this;
            }

            public CompositeStateBuilder m_110683_(RenderStateShard.TexturingStateShard texturing) {
                this.states.add(texturing);
                return this;
            }

            public CompositeStateBuilder m_110687_(RenderStateShard.WriteMaskStateShard writeMask) {
                this.states.add(writeMask);
                return this;
            }

            public CompositeStateBuilder m_110673_(RenderStateShard.LineStateShard line) {
                this.states.add(line);
                return this;
            }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(this.states.build());
            }
        }
    }

    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> state.states.forEach(RenderStateShard::m_110185_), () -> state.states.forEach(RenderStateShard::m_110188_));
            this.state = state;
        }
    }
}
