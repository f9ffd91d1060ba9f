/*
 * Defines a decorative head block that faces one of four horizontal directions, and a
 * world-generation feature that places it in place of mushrooms. The constructor connects the
 * element to two event buses. On the mod bus, a handler registers a rule test type, an ore feature
 * and its configured form. On the Forge bus, a listener adds that configured feature to the
 * underground-ore stage of each biome as it loads. The static fields link these steps: the rule
 * test reads CUSTOM_MATCH and the biome supplier reads configuredFeature lazily, so both stay null
 * until feature registration runs.
 */
package en.predator.horrorelementmod.block;

import com.mojang.serialization.Codec;

import en.predator.horrorelementmod.HorrorElementModModElements;
import en.predator.horrorelementmod.itemgroup.HorrorElementtabItemGroup;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.IRuleTestType;
import net.minecraft.world.gen.feature.template.RuleTest;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ObjectHolder;

@HorrorElementModModElements.ModElement.Tag
public class ColonialMarineHeadBlock extends HorrorElementModModElements.ModElement {
	/**
	 * Forge fills this from the name "colonial_marine_head" set in CustomBlock. It stays null
	 * until block registration, so any code that reads it must run after that.
	 */
	@ObjectHolder("horror_element_mod:colonial_marine_head")
	public static final Block block = null;

	public ColonialMarineHeadBlock(HorrorElementModModElements instance) {
		super(instance, 51);
		// This object goes on the Forge bus so that addFeatureToBiomes receives biome loading
		// events. Registry events are posted on the mod bus, which is why the separate handler is
		// registered there.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, so nothing is built until they are invoked. The item
		// supplier reads block, which is non-null only once the block has been registered, so the
		// item must be created after it.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(HorrorElementtabItemGroup.tab))
				.setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// The translucent layer blends partly transparent texture pixels, matching the non-solid,
		// non-opaque properties below.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228645_f_());
	}
	/**
	 * The block state holds only FACING. Placement, rotation and mirroring all rewrite that one
	 * value, and the shape method reads it.
	 */
	public static class CustomBlock extends Block {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public CustomBlock() {
			// Hardness is 1.0 and blast resistance 10.0. The light function returns 0 for every
			// state, and the last call marks no state as opaque, which together with the not-solid
			// flag keeps the block from counting as a full opaque cube.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1.0f, 10.0f)
					.func_235838_a_(s -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// The default state can set FACING only because func_206840_a adds that property to
			// the state container. NORTH is the value a state holds before placement picks
			// another.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
			setRegistryName("colonial_marine_head");
		}

		/**
		 * Returning true lets adjacent fluid draw its overlay against this block's faces.
		 */
		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			return true;
		}

		/**
		 * This returns true and the next method returns 0 for every state and position, so light
		 * passes through the head.
		 */
		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return true;
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Joins two boxes, given in 1/16-block units, into one shape. For NORTH, the lower box
		 * spans x 6–10, y 0–19, z 5–10 and the upper box spans x 4–10, y 20–27, z 4–10. The top
		 * therefore reaches 27/16 ≈ 1.69 blocks, above the block's own cell. Each case is shifted
		 * by the state's position offset, and default sends any other value to the NORTH shape.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH:
				default:
					return VoxelShapes.func_197872_a(Block.func_208617_a(6, 0, 5, 10, 19, 10), Block.func_208617_a(4, 20, 4, 10, 27, 10))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes.func_197872_a(Block.func_208617_a(11, 0, 6, 6, 19, 10), Block.func_208617_a(12, 20, 4, 6, 27, 10))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes.func_197872_a(Block.func_208617_a(5, 0, 10, 10, 19, 6), Block.func_208617_a(4, 20, 12, 10, 27, 6))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case SOUTH:
					return VoxelShapes.func_197872_a(Block.func_208617_a(10, 0, 11, 6, 19, 6), Block.func_208617_a(12, 20, 12, 6, 27, 6))
							.func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING);
		}

		/**
		 * Rotation maps the stored facing; for example, a clockwise 90° turn sends NORTH to EAST.
		 */
		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror is converted into a rotation for the current facing and then applied.
			// Facings on the mirrored axis turn 180°; the others stay as they are.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// The head faces opposite the placer's horizontal facing, so a player looking north
			// places a head that faces south, toward the player.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
		}
		/**
		 * Returns whatever the loot table yields. When it yields nothing, one stack of a single
		 * head is returned instead, so the result is never empty.
		 */
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}

	/**
	 * These fields are shared by the handler, the rule test and the biome listener, and all three
	 * stay null until registerFeature assigns them.
	 */
	private static Feature<OreFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;
	/**
	 * A single instance serves both the configured feature and the codec. The codec's unit
	 * decoding always returns INSTANCE, so decoding never creates another instance.
	 */
	private static class CustomRuleTest extends RuleTest {
		static final CustomRuleTest INSTANCE = new CustomRuleTest();
		static final Codec<CustomRuleTest> codec = Codec.unit(() -> {
			return INSTANCE;
		});

		// Only brown and red mushrooms can be replaced
		public boolean func_215181_a(BlockState blockAt, Random random) {
			return blockAt.func_177230_c() == Blocks.field_150338_P || blockAt.func_177230_c() == Blocks.field_150337_Q;
		}

		/**
		 * Returns the type registered in registerFeature; before that event runs, it is still
		 * null.
		 */
		protected IRuleTestType<?> func_215180_a() {
			return CUSTOM_MATCH;
		}
	}

	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// The rule test type is registered first, so CUSTOM_MATCH is set before the test is
			// used in the configured feature below.
			CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("horror_element_mod:colonial_marine_head_match"),
					() -> CustomRuleTest.codec);
			// Wraps ore placement in a dimension check. Returning false means that attempt places
			// nothing.
			feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
				// Generates only in the overworld
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					if (world.func_201672_e().func_234923_W_() != World.field_234918_g_)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// Vein size 1 keeps each vein minimal. The chain limits attempts to heights below 80,
			// spreads them across the chunk and runs one attempt per chunk. Reading block here
			// requires it to be filled already, which holds because blocks are registered before
			// features.
			configuredFeature = feature
					.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE, block.func_176223_P(), 1))
					.func_242733_d(80).func_242728_a().func_242731_b(1);
			event.getRegistry().register(feature.setRegistryName("colonial_marine_head"));
			// The configured feature goes into the world-generation registry under the same name
			// as the feature.
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("horror_element_mod:colonial_marine_head"), configuredFeature);
		}
	}
	/**
	 * Every loading biome receives the supplier, with no biome filter. The lambda reads
	 * configuredFeature when it is called, so it picks up the value set in registerFeature.
	 */
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
	}
}
