// Stand-in for Brigadier's StringRange: working (a start/end span of the command text).
package com.mojang.brigadier.context;

import com.mojang.brigadier.ImmutableStringReader;

import java.util.Objects;

public class StringRange {
    private final int start;
    private final int end;

    public StringRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static StringRange at(int pos) {
        return new StringRange(pos, pos);
    }

    public static StringRange between(int start, int end) {
        return new StringRange(start, end);
    }

    public static StringRange encompassing(StringRange a, StringRange b) {
        return new StringRange(Math.min(a.start, b.start), Math.max(a.end, b.end));
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public String get(ImmutableStringReader reader) {
        return reader.getString().substring(this.start, this.end);
    }

    public String get(String string) {
        return string.substring(this.start, this.end);
    }

    public boolean isEmpty() {
        return this.start == this.end;
    }

    public int getLength() {
        return this.end - this.start;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringRange other && other.start == this.start && other.end == this.end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.start, this.end);
    }

    @Override
    public String toString() {
        return "StringRange{start=" + this.start + ", end=" + this.end + "}";
    }
}
