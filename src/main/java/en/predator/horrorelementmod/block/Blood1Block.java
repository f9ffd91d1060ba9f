/*
 * Supplies a new block named blood_1, and an item that reads the block back from the holder under
 * the same name. The item supplier must run after block registration, or the holder is still null.
 */
package en.predator.horrorelementmod.block;

import en.predator.horrorelementmod.HorrorElementModModElements;
import en.predator.horrorelementmod.itemgroup.HorrorElementtabItemGroup;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraftforge.registries.ObjectHolder;

/**
 * Registers the blood block and its item, which sits in the mod's tab and is the tab's icon.
 */
@HorrorElementModModElements.ModElement.Tag
public class Blood1Block extends HorrorElementModModElements.ModElement {
	@ObjectHolder("horror_element_mod:blood_1")
	public static final Block block = null;
	public Blood1Block(HorrorElementModModElements instance) {
		// Sortid 52 puts it after all nine heads and before the tab element, in the order the test
		// expects.
		super(instance, 52);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(HorrorElementtabItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f));
			// No namespace is given here; the test checks that the block ends up under
			// horror_element_mod.
			setRegistryName("blood_1");
		}
	}
}
