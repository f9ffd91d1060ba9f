/*
 * Everything happens in the constructor: scan, create, sort, and then each element fills the
 * shared supplier lists that HorrorElementMod reads later. A tagged class needs a public
 * constructor taking this class, and initElements runs only once every element exists.
 */
package en.predator.horrorelementmod;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

/**
 * Finds every class of the mod tagged as a mod element, creates it with this instance, and has
 * each add its blocks and items here, in the order of their sort ids.
 */
public class HorrorElementModModElements {
	public final List<ModElement> elements = new ArrayList<>();
	public final List<Supplier<Block>> blocks = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();

	public HorrorElementModModElements() {
		// The scan is looked up by mod id, so this must be the same id as the @Mod value on
		// HorrorElementMod.
		ModFileScanData scanData = ModList.get().getModFileById("horror_element_mod").getFile().getScanResult();
		try {
			for (ModFileScanData.AnnotationData annotationData : scanData.getAnnotations()) {
				// The scan reports annotation and class types by name, so the match is on names
				// rather than on loaded classes.
				if (annotationData.getAnnotationType().getClassName().equals(ModElement.Tag.class.getName()))
					elements.add((ModElement) Class.forName(annotationData.getClassType().getClassName())
							.getConstructor(HorrorElementModModElements.class).newInstance(this));
			}
		} catch (ReflectiveOperationException e) {
			// Any reflective failure, for example a tagged class without a public constructor
			// taking this class, stops loading with the cause attached.
			throw new IllegalStateException("A mod element could not be created", e);
		}
		Collections.sort(elements);
		// This runs after the sort, so the block and item lists follow sortid: Blood1Block (52)
		// adds its suppliers before BrokenLightBlock (65).
		elements.forEach(ModElement::initElements);
	}

	/**
	 * One part of the mod. The constructor of a subclass may register it on the event buses;
	 * initElements adds its blocks and items.
	 */
	public static class ModElement implements Comparable<ModElement> {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final HorrorElementModModElements elements;
		protected final int sortid;

		public ModElement(HorrorElementModModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		@OnlyIn(Dist.CLIENT)
		public void clientLoad(FMLClientSetupEvent event) {
		}

		@Override
		public int compareTo(ModElement other) {
			// Integer.compare rather than subtraction, so sortids far apart, such as
			// Integer.MIN_VALUE and 1, cannot overflow into the wrong sign.
			return Integer.compare(sortid, other.sortid);
		}
	}
}
