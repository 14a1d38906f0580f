// Stand-in for DataFixerUpper's Function4: working (a function of 4 arguments, used by RecordCodecBuilder).
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function4<T1, T2, T3, T4, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4);
}
