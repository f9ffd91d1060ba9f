/*
 * Registers a decorative head block, its block item and a world-generation feature that places
 * that block. The constructor hooks this object to the Forge event bus, for adding the feature to
 * biomes, and a nested handler to the mod event bus, where the rule test type, ore feature and
 * configured feature are built and registered. These are kept in static fields that are only
 * assigned once the feature registry event has fired. The biome hook adds a supplier that reads
 * that field each time it is called, so the biome's feature list reaches the configured feature
 * only after registration. The block itself has a horizontal facing, and that facing picks its
 * outline shape, its rotation and mirroring, and the direction it takes when placed.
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
public class HerobrineHeadBlock extends HorrorElementModModElements.ModElement {
	/**
	 * Holds null until the object holder injection fills it with the block registered under this
	 * id, so the item supplier, the render layer call and the ore configuration must all run after
	 * that injection.
	 */
	@ObjectHolder("horror_element_mod:herobrine_head")
	public static final Block block = null;
	/**
	 * Registering here lets addFeatureToBiomes receive biome loading events, and the separate
	 * handler is put on the mod bus so that it receives the feature registry event.
	 */
	public HerobrineHeadBlock(HorrorElementModModElements instance) {
		super(instance, 45);
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override
	public void initElements() {
		// Both entries are suppliers; the item one reads the injected block field for both the
		// item and its registry name, so it must not be called before the block is registered.
		elements.blocks.add(() -> new CustomBlock());
		elements.items.add(
				() -> new BlockItem(block, new Item.Properties().func_200916_a(HorrorElementtabItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void clientLoad(FMLClientSetupEvent event) {
		// Runs on the client only, since render layers exist only there.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
	}
	public static class CustomBlock extends Block {
		/**
		 * Reuses the shared horizontal facing property, so only the four horizontal directions are
		 * valid values.
		 */
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f)
					.func_235838_a_(s -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// Starts from the state container's base state and sets NORTH, so a fresh default
			// state always has a facing.
			this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
			setRegistryName("herobrine_head");
		}

		@Override
		public boolean shouldDisplayFluidOverlay(BlockState state, IBlockDisplayReader world, BlockPos pos, FluidState fluidstate) {
			// Returns true for every state and fluid, so fluid overlays are drawn against this
			// block.
			return true;
		}

		@Override
		public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
			return true;
		}

		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Builds the outline from a union of thirteen boxes in sixteenths of a block, one fixed
		 * set per facing. Several boxes reach past the unit cube, for example y from -2 up to 23,
		 * so the shape spills into the blocks around it. The default branch serves SOUTH. Each
		 * result is then moved by the state's own offset at this position.
		 */
		public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = state.func_191059_e(world, pos);
			switch (state.func_177229_b(FACING)) {
				case NORTH:
					return VoxelShapes
							.func_216384_a(func_208617_a(7, -1, 4, 8, 2, 7), func_208617_a(4, -1, 1, 5, 2, 4), func_208617_a(8, 4, 8, 9, 15, 9),
									func_208617_a(5, 4, 7, 8, 5, 10), func_208617_a(6, 4, 8, 7, 7, 9), func_208617_a(5, -2, 8, 8, -1, 9),
									func_208617_a(5, 0, 2, 9, 1, 3), func_208617_a(-1, 0, 3, 0, 1, 5), func_208617_a(7, 3, 7, 10, 4, 10),
									func_208617_a(7, 12, 7, 10, 13, 10), func_208617_a(7, 6, 7, 10, 7, 10), func_208617_a(7, 9, 7, 10, 10, 10),
									func_208617_a(4, 14, 4, 13, 23, 13)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case EAST:
					return VoxelShapes
							.func_216384_a(func_208617_a(12, -1, 7, 9, 2, 8), func_208617_a(15, -1, 4, 12, 2, 5), func_208617_a(8, 4, 8, 7, 15, 9),
									func_208617_a(9, 4, 5, 6, 5, 8), func_208617_a(8, 4, 6, 7, 7, 7), func_208617_a(8, -2, 5, 7, -1, 8),
									func_208617_a(14, 0, 5, 13, 1, 9), func_208617_a(13, 0, -1, 11, 1, 0), func_208617_a(9, 3, 7, 6, 4, 10),
									func_208617_a(9, 12, 7, 6, 13, 10), func_208617_a(9, 6, 7, 6, 7, 10), func_208617_a(9, 9, 7, 6, 10, 10),
									func_208617_a(12, 14, 4, 3, 23, 13)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				case WEST:
					return VoxelShapes
							.func_216384_a(func_208617_a(4, -1, 9, 7, 2, 8), func_208617_a(1, -1, 12, 4, 2, 11), func_208617_a(8, 4, 8, 9, 15, 7),
									func_208617_a(7, 4, 11, 10, 5, 8), func_208617_a(8, 4, 10, 9, 7, 9), func_208617_a(8, -2, 11, 9, -1, 8),
									func_208617_a(2, 0, 11, 3, 1, 7), func_208617_a(3, 0, 17, 5, 1, 16), func_208617_a(7, 3, 9, 10, 4, 6),
									func_208617_a(7, 12, 9, 10, 13, 6), func_208617_a(7, 6, 9, 10, 7, 6), func_208617_a(7, 9, 9, 10, 10, 6),
									func_208617_a(4, 14, 12, 13, 23, 3)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
				default:
					return VoxelShapes
							.func_216384_a(func_208617_a(9, -1, 12, 8, 2, 9), func_208617_a(12, -1, 15, 11, 2, 12), func_208617_a(8, 4, 8, 7, 15, 7),
									func_208617_a(11, 4, 9, 8, 5, 6), func_208617_a(10, 4, 8, 9, 7, 7), func_208617_a(11, -2, 8, 8, -1, 7),
									func_208617_a(11, 0, 14, 7, 1, 13), func_208617_a(17, 0, 13, 16, 1, 11), func_208617_a(9, 3, 9, 6, 4, 6),
									func_208617_a(9, 12, 9, 6, 13, 6), func_208617_a(9, 6, 9, 6, 7, 6), func_208617_a(9, 9, 9, 6, 10, 6),
									func_208617_a(12, 14, 12, 3, 23, 3)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
			}
		}

		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			// Without this, FACING could not be stored on this block's states, so the default
			// state set in the constructor would not work.
			builder.func_206894_a(FACING);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Maps the stored facing through the rotation, so NORTH under a quarter turn becomes
			// the next horizontal direction.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// Turns the mirror into a rotation for the current facing and applies that to the
			// whole state.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		public BlockState func_196258_a(BlockItemUseContext context) {
			// Sets the facing to the opposite of the horizontal direction taken from the placement
			// context.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			// Uses the loot table result when it has any stacks; when it is empty, for example
			// with no loot table for this block, a single stack of this block drops instead.
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}

	/**
	 * All three are null until registerFeature runs; CUSTOM_MATCH is read back by the rule test's
	 * type method.
	 */
	private static Feature<OreFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;
	/**
	 * A single shared instance serves as the rule, and its codec always decodes to that same
	 * instance, since the rule has no settings.
	 */
	private static class CustomRuleTest extends RuleTest {
		static final CustomRuleTest INSTANCE = new CustomRuleTest();
		static final Codec<CustomRuleTest> codec = Codec.unit(() -> {
			return CustomRuleTest.INSTANCE;
		});
		public boolean func_215181_a(BlockState blockAt, Random random) {
			// Passes only when the target block is one of two fixed vanilla blocks, so the ore
			// feature replaces only those.
			return blockAt.func_177230_c() == Blocks.field_150338_P || blockAt.func_177230_c() == Blocks.field_150337_Q;
		}
		protected IRuleTestType<?> func_215180_a() {
			// Returns null if called before registerFeature has assigned the type.
			return CUSTOM_MATCH;
		}
	}

	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// The rule test type is registered first, so the rule created below has a type to
			// report.
			CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("horror_element_mod:herobrine_head_match"), () -> CustomRuleTest.codec );
			// Wraps the standard ore feature with a dimension check, so placement stops and
			// reports false in any world other than one fixed dimension key.
			feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					if (world.func_201672_e().func_234923_W_() != World.field_234918_g_)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// The ore config uses the custom rule, the block's default state and a size of 1,
			// followed by placement settings chained with the values 80 and 1. It reads the
			// injected block field, so the block must already be registered by this point.
			configuredFeature = feature
					.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE, block.func_176223_P(), 1))
					.func_242733_d(80).func_242728_a().func_242731_b(1);
			// The feature goes into the Forge registry from the event, and the configured feature
			// goes into the world-generation registry under the same path.
			event.getRegistry().register(feature.setRegistryName("herobrine_head"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("horror_element_mod:herobrine_head"), configuredFeature);
		}
	}
	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// The supplier reads the static field when it is called rather than when it is added, so
		// biomes loaded after registration get the built configured feature.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
	}
}
