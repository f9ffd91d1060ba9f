/*
 * Starts the mod once through StandInHost, then checks what loading left in Forge's registries and
 * what the blocks' hooks return. Tests that place blocks build their own worlds; the shared WORLD
 * is only passed where a reader is needed. The head tests loop over HEADS, so adding a head means
 * updating the order, count and layer checks too.
 */
package en.predator.horrorelementmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import en.predator.horrorelementmod.block.*;
import en.predator.horrorelementmod.itemgroup.HorrorElementtabItemGroup;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;

/** What the mod does, with the mod loaded by the stand-in host as Forge loads it. */
class HorrorElementModTest {
	static final String[] HEADS = {"herobrine", "steve", "villager", "primitive", "russian_officer", "german_officer", "hazzmat", "desert_marine",
			"colonial_marine"};
	static final ServerWorld WORLD = new ServerWorld(World.field_234918_g_);
	static final BlockPos POS = new BlockPos(3, 64, -7);

	@BeforeAll
	static void load() throws Exception {
		// This runs once for the class, so every test sees the same registries and the same static
		// mod state.
		StandInHost.start();
	}

	static Block block(String name) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("horror_element_mod:" + name));
	}

	static Item item(String name) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation("horror_element_mod:" + name));
	}

	@Test
	void loadFindsEveryElementInSortOrderAndRegistersTheirBlocksAndItems() throws Exception {
		List<Class<?>> order = ((HorrorElementMod) StandInHost.mod).elements.elements.stream().map(Object::getClass).collect(Collectors.toList());
		// The expected order is fixed by sortid: all heads first, Blood1Block at 52 later, and
		// BrokenLightBlock at 65 last.
		assertEquals(Arrays.asList(PrimitiveHeadBlock.class, VillagerHeadBlock.class, SteveHeadBlock.class, HerobrineHeadBlock.class,
				RussianOfficerHeadBlock.class, GermanOfficerHeadBlock.class, HazzmatHeadBlock.class, DesertMarineHeadBlock.class,
				ColonialMarineHeadBlock.class, Blood1Block.class, HorrorElementtabItemGroup.class, LightOnBlock.class, BrokenLightBlock.class), order);
		// Thirteen elements minus the tab element each register one block and one item: 9 heads +
		// blood_1 + light_on + broken_light = 12.
		assertEquals(12, ForgeRegistries.BLOCKS.getValues().size());
		assertEquals(12, ForgeRegistries.ITEMS.getValues().size());
		for (Class<?> element : order) {
			if (element == HorrorElementtabItemGroup.class)
				continue;
			// Reads the element's public static block field reflectively; the tab element has no
			// such field, hence the skip above.
			Block block = (Block) element.getField("block").get(null);
			assertEquals("horror_element_mod", block.getRegistryName().func_110624_b());
			assertSame(block, ForgeRegistries.BLOCKS.getValue(block.getRegistryName()));
			assertSame(block.func_199767_j(), ForgeRegistries.ITEMS.getValue(block.getRegistryName()));
		}
	}

	@Test
	void creativeTabShowsTheBloodBlockAndHoldsTheHeadsAndTheBlood() {
		ItemGroup tab = HorrorElementtabItemGroup.tab;
		// Checks the tab's label, its blood_1 icon and its members; light_on's item is expected to
		// be in no tab.
		assertEquals("tabhorror_elementtab", tab.func_200300_c());
		assertSame(item("blood_1"), tab.func_151244_d().func_77973_b());
		assertFalse(tab.hasSearchBar());
		for (String head : HEADS)
			assertSame(tab, item(head + "_head").func_77640_w());
		assertSame(tab, item("blood_1").func_77640_w());
		assertNull(item("light_on").func_77640_w());
	}

	@Test
	void headsFaceThePlacerTakeThatShapeTurnLetLightThroughAndDropThemselves() {
		for (String head : HEADS) {
			Block block = block(head + "_head");
			// A placer facing NORTH gets a head facing SOUTH, back toward the placer.
			BlockState placed = block.func_196258_a(new BlockItemUseContext(Direction.NORTH));
			assertEquals(Direction.SOUTH, placed.func_177229_b(HorizontalBlock.field_185512_D), head);
			// The default state's shape must differ from the south-facing one, so each head's
			// shape turns with its facing.
			assertNotEquals(block.func_220053_a(block.func_176223_P(), WORLD, POS, null).func_197756_d(),
					block.func_220053_a(placed, WORLD, POS, null).func_197756_d(), head);
			// SOUTH turned clockwise by 90 gives WEST. LEFT_RIGHT swaps north and south, while
			// FRONT_BACK swaps east and west and so leaves SOUTH unchanged.
			assertEquals(Direction.WEST, placed.func_185907_a(Rotation.CLOCKWISE_90).func_177229_b(HorizontalBlock.field_185512_D), head);
			assertEquals(Direction.NORTH, block.func_185471_a(placed, Mirror.LEFT_RIGHT).func_177229_b(HorizontalBlock.field_185512_D), head);
			assertEquals(Direction.SOUTH, block.func_185471_a(placed, Mirror.FRONT_BACK).func_177229_b(HorizontalBlock.field_185512_D), head);
			assertEquals(0, block.func_200011_d(placed, WORLD, POS));
			assertTrue(block.func_200123_i(placed, WORLD, POS));
			// Each head must drop exactly one stack of its own item, with count 1.
			List<ItemStack> drops = block.func_220076_a(placed, new LootContext.Builder(WORLD));
			assertEquals(1, drops.size());
			assertSame(item(head + "_head"), drops.get(0).func_77973_b());
			assertEquals(1, drops.get(0).func_190916_E());
		}
		Block steve = block("steve_head");
		BlockState south = steve.func_196258_a(new BlockItemUseContext(Direction.NORTH));
		// Steve's south-facing shape, in sixteenths, is a post 6 to 10 wide, 0 to 19 high and 6 to
		// 11 deep, with a box from 20 to 27 high on top, so the shape reaches above its block.
		assertEquals(Arrays.asList(new AxisAlignedBB(6 / 16.0, 0, 6 / 16.0, 10 / 16.0, 19 / 16.0, 11 / 16.0),
				new AxisAlignedBB(6 / 16.0, 20 / 16.0, 6 / 16.0, 12 / 16.0, 27 / 16.0, 12 / 16.0)), steve.func_220053_a(south, WORLD, POS, null).func_197756_d());
	}

	@Test
	void clientSetupGivesEachHeadItsRenderLayer() {
		for (String head : HEADS) {
			// The first four heads take the cutout layer and the other five translucent; a head
			// whose clientLoad set no layer would come back solid.
			boolean cutout = Arrays.asList("herobrine", "steve", "villager", "primitive").contains(head);
			assertSame(cutout ? RenderType.func_228643_e_() : RenderType.func_228645_f_(), RenderTypeLookup.func_239221_b_(block(head + "_head").func_176223_P()), head);
		}
	}

	static ServerWorld mushroomChunk(ServerWorld world) {
		// Fills x 0..15, y 0..79, z 0..15: the x == 0 plane gets field_150348_b, and every other
		// column alternates field_150338_P and field_150337_Q by the parity of x + z.
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 80; y++)
				for (int z = 0; z < 16; z++)
					world.func_180501_a(new BlockPos(x, y, z), (x == 0 ? Blocks.field_150348_b : (x + z) % 2 == 0 ? Blocks.field_150338_P : Blocks.field_150337_Q).func_176223_P(), 3);
		return world;
	}

	static Map<Block, Integer> countBlocks(ServerWorld world) {
		Map<Block, Integer> counts = new HashMap<>();
		for (int x = 0; x < 16; x++)
			for (int y = 0; y < 80; y++)
				for (int z = 0; z < 16; z++)
					counts.merge(world.func_180495_p(new BlockPos(x, y, z)).func_177230_c(), 1, Integer::sum);
		return counts;
	}

	@Test
	void worldGenerationTurnsOverworldMushroomsIntoHeads() {
		ServerWorld overworld = mushroomChunk(new ServerWorld(World.field_234918_g_));
		ServerWorld nether = mushroomChunk(new ServerWorld(World.field_234919_h_));
		Random random = new Random(16);
		List<Supplier<ConfiguredFeature<?, ?>>> features = StandInHost.BIOME.getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES);
		assertEquals(9, features.size());
		for (Supplier<ConfiguredFeature<?, ?>> feature : features) {
			feature.get().func_242765_a(overworld, null, random, new BlockPos(0, 0, 0));
			// In the nether, each feature must place nothing and report false.
			assertFalse(feature.get().func_242765_a(nether, null, random, new BlockPos(0, 0, 0)));
		}
		Map<Block, Integer> counts = countBlocks(overworld);
		// All 80 * 16 = 1280 field_150348_b blocks survive, so the features never replace that
		// plane.
		assertEquals(80 * 16, counts.get(Blocks.field_150348_b));
		int heads = 0;
		for (String head : HEADS) {
			int count = counts.getOrDefault(block(head + "_head"), 0);
			// Per-head caps: 5 for villager, 4 for primitive, russian_officer, hazzmat and
			// desert_marine, and 1 for the rest.
			assertTrue(count <= (head.equals("villager") ? 5 : Arrays.asList("primitive", "russian_officer", "hazzmat", "desert_marine").contains(head) ? 4 : 1), head);
			heads += count;
		}
		assertTrue(heads > 0);
		// The other 15 * 16 * 80 = 19200 positions must each hold a head or one of the two
		// mushrooms, so heads only take mushroom positions.
		assertEquals(80 * 16 * 15, heads + counts.get(Blocks.field_150338_P) + counts.get(Blocks.field_150337_Q));
		// The nether chunk must match a freshly filled chunk block for block.
		assertEquals(countBlocks(mushroomChunk(new ServerWorld(World.field_234919_h_))), countBlocks(nether));
	}

	static void assertFlickerAt(World world, BlockPos pos) {
		// Exactly one particle must be recorded, and its position must floor to pos. At POS, the
		// centre (3.5, 64.5, -6.5) floors back to (3, 64, -7), where an int cast alone would give
		// -6 for z.
		assertEquals(1, world.particles.size());
		Vector3d at = world.particles.get(0).getValue();
		assertEquals(pos, new BlockPos((int) Math.floor(at.field_72450_a), (int) Math.floor(at.field_72448_b), (int) Math.floor(at.field_72449_c)));
	}

	@Test
	void lightShinesFlickersOnServerAndClientAndBreaksIntoABrokenLight() {
		Block light = block("light_on");
		BlockState state = light.func_176223_P();
		// The light has full light level, full opacity and random ticking.
		assertEquals(15, state.func_185906_d());
		assertEquals(15, light.func_200011_d(state, WORLD, POS));
		assertTrue(state.func_204519_t());
		ServerWorld server = new ServerWorld(World.field_234918_g_);
		server.func_180501_a(POS, state, 3);
		// The server's random tick must leave one particle at POS; the client display tick below
		// must do the same in a ClientWorld.
		server.randomTick(POS, new Random(1));
		assertFlickerAt(server, POS);
		ClientWorld client = new ClientWorld(World.field_234918_g_);
		light.func_180655_c(state, client, POS, new Random(1));
		assertFlickerAt(client, POS);
		List<ItemStack> drops = light.func_220076_a(state, new LootContext.Builder(server));
		assertEquals(1, drops.size());
		assertSame(item("broken_light"), drops.get(0).func_77973_b());
		assertEquals(1, drops.get(0).func_190916_E());
	}
}
