// Stand-in for authlib's Property: working (one named, optionally signed, profile property such as a skin).
package com.mojang.authlib.properties;

import javax.annotation.Nullable;

public record Property(String name, String value, @Nullable String signature) {
    public Property(String name, String value) {
        this(name, value, null);
    }

    public boolean hasSignature() {
        return this.signature != null;
    }
}
