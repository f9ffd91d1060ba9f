// Stand-in for Forge 36's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	/** Registers every @SubscribeEvent method of the object. */
	void register(Object target);

	/** Calls each registered handler whose parameter takes this event. */
	void post(Event event);
}
