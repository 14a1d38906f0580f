// Stand-in for DataFixerUpper's Lifecycle: working (marks decoded data as stable, experimental or deprecated).
package com.mojang.serialization;

public class Lifecycle {
    private static final Lifecycle STABLE = new Lifecycle("Stable");
    private static final Lifecycle EXPERIMENTAL = new Lifecycle("Experimental");

    private final String name;

    private Lifecycle(String name) {
        this.name = name;
    }

    public static Lifecycle stable() {
        return STABLE;
    }

    public static Lifecycle experimental() {
        return EXPERIMENTAL;
    }

    public static Lifecycle deprecated(int since) {
        return new Deprecated(since);
    }

    /** The weaker of the two: experimental beats deprecated beats stable. */
    public Lifecycle add(Lifecycle other) {
        if (this == EXPERIMENTAL || other == EXPERIMENTAL) {
            return EXPERIMENTAL;
        }
        if (this instanceof Deprecated a) {
            if (other instanceof Deprecated b && b.since < a.since) {
                return other;
            }
            return this;
        }
        if (other instanceof Deprecated) {
            return other;
        }
        return STABLE;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static final class Deprecated extends Lifecycle {
        private final int since;

        private Deprecated(int since) {
            super("Deprecated");
            this.since = since;
        }

        public int since() {
            return this.since;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Deprecated d && d.since == this.since;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.since);
        }
    }
}
