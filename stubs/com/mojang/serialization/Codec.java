// Stand-in for Mojang's DataFixerUpper Codec: nothing in the mod or the stand-in host encodes or
// decodes, so a codec here is only a value that is handed on.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
	static <A> Codec<A> unit(Supplier<A> value) {
		// The supplier is ignored here, unlike DataFixerUpper's unit codec, which yields its
		// value.
		return new Codec<A>() {
		};
	}
}
