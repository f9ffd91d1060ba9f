/*
 * Supplies a new block named broken_light, and its item, which reads the block back from the
 * holder. The item can therefore only be built after block registration.
 */
package en.predator.horrorelementmod.block;

import en.predator.horrorelementmod.HorrorElementModModElements;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;

/**
 * Registers the broken light, which LightOnBlock drops, and its item, which is in no tab.
 */
@HorrorElementModModElements.ModElement.Tag
public class BrokenLightBlock extends HorrorElementModModElements.ModElement {
	@ObjectHolder("horror_element_mod:broken_light")
	public static final Block block = null;
	public BrokenLightBlock(HorrorElementModModElements instance) {
		// Sortid 65 sorts it last of all the elements the test lists.
		super(instance, 65);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// A null group keeps the item out of every creative tab.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(null)).setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends Block {
		public CustomBlock() {
			// Same properties as Blood1Block's block; only the registry name differs.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f));
			setRegistryName("broken_light");
		}
	}
}
