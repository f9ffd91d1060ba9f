// Stand-in for Minecraft 1.16.5's IDecoratable: the placements that a configured feature is run
// through. A placement takes a position and gives the positions to go on with.
package net.minecraft.world.gen;

import java.util.Collections;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import net.minecraft.util.math.BlockPos;

public interface IDecoratable<R> {
	/** This, run at each position that the placement gives. */
	R func_227228_a_(BiFunction<Random, BlockPos, Stream<BlockPos>> placement);

	/** Count tries at the same position. */
	default R func_242731_b(int count) {
		return func_227228_a_((rand, pos) -> Collections.nCopies(count, pos).stream());
	}

	/** Spreads a try over the 16 by 16 columns of the chunk. */
	default R func_242728_a() {
		return func_227228_a_((rand, pos) -> Stream.of(pos.func_177982_a(rand.nextInt(16), 0, rand.nextInt(16))));
	}

	/** Picks a height from 0 to maximum - 1. */
	default R func_242733_d(int maximum) {
		return func_227228_a_((rand, pos) -> Stream.of(new BlockPos(pos.func_177958_n(), rand.nextInt(maximum), pos.func_177952_p())));
	}
}
