// Stand-in for Mojang's blaze3d DefaultVertexFormat: plain (the standard element layouts as data).
package com.mojang.blaze3d.vertex;

import com.google.common.collect.ImmutableMap;

public class DefaultVertexFormat {
    public static final VertexFormatElement f_85804_ = new VertexFormatElement(0, VertexFormatElement.Type.FLOAT, VertexFormatElement.Usage.POSITION, 3);
    public static final VertexFormatElement f_85805_ = new VertexFormatElement(0, VertexFormatElement.Type.UBYTE, VertexFormatElement.Usage.COLOR, 4);
    public static final VertexFormatElement f_85806_ = new VertexFormatElement(0, VertexFormatElement.Type.FLOAT, VertexFormatElement.Usage.UV, 2);
    public static final VertexFormatElement f_85807_ = new VertexFormatElement(1, VertexFormatElement.Type.SHORT, VertexFormatElement.Usage.UV, 2);
    public static final VertexFormatElement f_85808_ = new VertexFormatElement(2, VertexFormatElement.Type.SHORT, VertexFormatElement.Usage.UV, 2);
    public static final VertexFormatElement f_85809_ = new VertexFormatElement(0, VertexFormatElement.Type.BYTE, VertexFormatElement.Usage.NORMAL, 3);
    public static final VertexFormatElement f_85810_ = new VertexFormatElement(0, VertexFormatElement.Type.BYTE, VertexFormatElement.Usage.PADDING, 1);

    public static final VertexFormat f_85811_ = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
            .put("Position", f_85804_).put("Color", f_85805_).put("UV0", f_85806_).put("UV2", f_85808_).put("Normal", f_85809_).put("Padding", f_85810_).build());
    public static final VertexFormat f_85812_ = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
            .put("Position", f_85804_).put("Color", f_85805_).put("UV0", f_85806_).put("UV1", f_85807_).put("UV2", f_85808_).put("Normal", f_85809_).put("Padding", f_85810_).build());
    public static final VertexFormat f_85813_ = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
            .put("Position", f_85804_).put("UV0", f_85806_).put("Color", f_85805_).put("UV2", f_85808_).build());
    public static final VertexFormat f_85815_ = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
            .put("Position", f_85804_).put("Color", f_85805_).build());
    public static final VertexFormat f_166851_ = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
            .put("Position", f_85804_).put("Color", f_85805_).put("Normal", f_85809_).put("Padding", f_85810_).build());
    public static final VertexFormat f_85816_ = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
            .put("Position", f_85804_).put("Color", f_85805_).put("UV2", f_85808_).build());
    public static final VertexFormat f_85818_ = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
            .put("Position", f_85804_).put("Color", f_85805_).put("UV0", f_85806_).build());
}
