// Stand-in for DataFixerUpper's K1: working (marker for a type constructor used by App).
package com.mojang.datafixers.kinds;

public interface K1 {
}
