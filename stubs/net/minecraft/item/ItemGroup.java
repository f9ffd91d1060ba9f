// Stand-in for Minecraft 1.16.5's ItemGroup: a creative tab with its label and its icon.
package net.minecraft.item;

public abstract class ItemGroup {
	private final String field_78034_o;
	private ItemStack field_151245_t;

	public ItemGroup(String label) {
		this.field_78034_o = label;
	}

	public String func_200300_c() {
		return field_78034_o;
	}

	/** The icon, made once when the tab is first drawn. */
	public ItemStack func_151244_d() {
		if (field_151245_t == null)
			field_151245_t = func_78016_d();
		return field_151245_t;
	}

	public abstract ItemStack func_78016_d();

	public boolean hasSearchBar() {
		return false;
	}
}
