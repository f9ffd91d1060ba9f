/*
 * Builds a creative-inventory tab in initElements, with no search bar and an icon that is a stack
 * of Blood1Block.block, and stores it in the public static tab field, which stays null until
 * initElements has run.
 */
package en.predator.horrorelementmod.itemgroup;

import en.predator.horrorelementmod.HorrorElementModModElements;
import en.predator.horrorelementmod.block.Blood1Block;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@HorrorElementModModElements.ModElement.Tag
public class HorrorElementtabItemGroup extends HorrorElementModModElements.ModElement {
	public HorrorElementtabItemGroup(HorrorElementModModElements instance) {
		super(instance, 57);
	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabhorror_elementtab") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				// The icon stack is created anew on each call.
				return new ItemStack(Blood1Block.block);
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
	public static ItemGroup tab;
}
