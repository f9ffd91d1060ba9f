// Stand-in for Forge 36's FMLJavaModLoadingContext: the context of the mod being loaded, with its
// own mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final String modId;
	private final IEventBus modEventBus = new EventBus();

	/** Makes this mod the one being loaded. */
	public FMLJavaModLoadingContext(String modId) {
		this.modId = modId;
		current = this;
	}

	/**
	 * Gives the last one constructed, or null before any; Forge reads it from the current thread's
	 * loading context.
	 */
	public static FMLJavaModLoadingContext get() {
		return current;
	}

	public IEventBus getModEventBus() {
		return modEventBus;
	}

	/** The namespace that registry names without one are given. */
	public String getActiveNamespace() {
		return modId;
	}
}
