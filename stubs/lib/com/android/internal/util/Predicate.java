// Host shim: the hidden platform interface com.android.internal.util.Predicate that Fresco 0.8.1 loads in
// Fresco.initialize; android-all for SDK 35 no longer has it.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
