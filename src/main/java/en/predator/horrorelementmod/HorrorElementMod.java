/*
 * Construction scans and initialises every element before the mod joins its bus, so each handler
 * only reads the element lists. The two registry handlers call each supplier and register the new
 * object, and client setup calls each element's clientLoad in sortid order.
 */
package en.predator.horrorelementmod;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs for the mod. It builds the mod elements, then hands their blocks and
 * items to the registries and the client setup to each element, all through the mod bus.
 */
@Mod("horror_element_mod")
public class HorrorElementMod {
	public final HorrorElementModModElements elements;

	public HorrorElementMod() {
		elements = new HorrorElementModModElements();
		// Without this the @SubscribeEvent methods are never called and nothing gets registered.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		// Each get() builds a new block here, at registration time, not when the element added its
		// supplier.
		elements.blocks.forEach(block -> event.getRegistry().register(block.get()));
	}

	/**
	 * Items come after blocks, so the item suppliers find the block holders filled.
	 */
	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		elements.items.forEach(item -> event.getRegistry().register(item.get()));
	}

	@SubscribeEvent
	public void clientLoad(FMLClientSetupEvent event) {
		elements.elements.forEach(element -> element.clientLoad(event));
	}
}
