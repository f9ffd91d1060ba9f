/*
 * Defines a head block with a horizontal FACING value and a matching item, and also places the
 * block underground through an ore feature. The constructor subscribes this instance to the Forge
 * bus for biome loading, and a FeatureRegisterHandler to the mod bus for registry events. On the
 * feature registry event, the handler sets the rule test type, then the feature, then the
 * configured feature built from the injected block's default state. addFeatureToBiomes gives each
 * biome a supplier that reads configuredFeature when invoked, so it returns whatever registration
 * has stored.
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
public class RussianOfficerHeadBlock extends HorrorElementModModElements.ModElement {
	/**
	 * Forge injects the block registered under this name; the field is null before that, which is
	 * why readers of it run inside suppliers or later events.
	 */
	@ObjectHolder("horror_element_mod:russian_officer_head")
	public static final Block block = null;

	public RussianOfficerHeadBlock(HorrorElementModModElements instance) {
		super(instance, 47);
		// Subscribes addFeatureToBiomes on the Forge bus; registry events arrive on the mod bus,
		// so the feature handler is registered there.
		MinecraftForge.EVENT_BUS.register(this);
		FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reading block inside the lambda waits until the holder is filled; the item reuses the
		// block's registry name and sits in the mod's tab.
		elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(HorrorElementtabItemGroup.tab)).setRegistryName(block.getRegistryName()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void clientLoad(FMLClientSetupEvent event) {
		// Client-only: sets the render layer this block is drawn with.
		RenderTypeLookup.setRenderLayer(block, RenderType.func_228645_f_());
	}

	/**
	 * Block whose only property is a horizontal direction; placement, rotation and mirroring
	 * update FACING, and the outline shape depends on it.
	 */
	public static class CustomBlock extends Block {
		public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

		public CustomBlock() {
			// The two lambdas ignore their inputs: the first yields 0 for any state, and the
			// second returns false for any state, reader and position.
			super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_235838_a_(s -> 0)
					.func_226896_b_().func_235828_a_((bs, br, bp) -> false));
			// FACING is declared to the builder in func_206840_a; the block's starting state faces
			// NORTH.
			func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
			setRegistryName("russian_officer_head");
		}

		/**
		 * Always true, for any state and position.
		 */
		@Override
		public boolean func_200123_i(BlockState p_200123_1_, IBlockReader p_200123_2_, BlockPos p_200123_3_) {
			return true;
		}

		/**
		 * Always 0, regardless of state or position.
		 */
		@Override
		public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
			return 0;
		}

		/**
		 * Selects a pair of boxes by facing, unions them, and moves the shape by the offset vector
		 * the state gives for this position; NORTH and any other unlisted value use the first
		 * pair. Example: WEST uses (5, 0, 10, 10, 19, 6) and (4, 20, 12, 10, 27, 6) before the
		 * offset.
		 */
		@Override
		public VoxelShape func_220053_a(BlockState blockstate, IBlockReader world, BlockPos pos, ISelectionContext context) {
			Vector3d offset = blockstate.func_191059_e(world, pos);
			switch (blockstate.func_177229_b(FACING)) {
			case NORTH:
			default:
				return VoxelShapes.func_197872_a(func_208617_a(6, 0, 5, 10, 19, 10), func_208617_a(4, 20, 4, 10, 27, 10)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
						offset.field_72449_c);
			case EAST:
				return VoxelShapes.func_197872_a(func_208617_a(11, 0, 6, 6, 19, 10), func_208617_a(12, 20, 4, 6, 27, 10)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
						offset.field_72449_c);
			case WEST:
				return VoxelShapes.func_197872_a(func_208617_a(5, 0, 10, 10, 19, 6), func_208617_a(4, 20, 12, 10, 27, 6)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
						offset.field_72449_c);
			case SOUTH:
				return VoxelShapes.func_197872_a(func_208617_a(10, 0, 11, 6, 19, 6), func_208617_a(12, 20, 12, 6, 27, 6)).func_197751_a(offset.field_72450_a, offset.field_72448_b,
						offset.field_72449_c);
			}
		}

		/**
		 * Adds FACING to the state container; every method above and below depends on it being
		 * present.
		 */
		@Override
		protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
			builder.func_206894_a(FACING);
		}

		@Override
		public BlockState func_185499_a(BlockState state, Rotation rot) {
			// Replaces FACING with what the rotation makes of the current value; nothing else in
			// the state changes.
			return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
			// The mirror converts the current facing into a value that the state applies to
			// itself.
			return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
		}

		@Override
		public BlockState func_196258_a(BlockItemUseContext context) {
			// Takes the default state and sets FACING from the placing context's direction, passed
			// through func_176734_d.
			return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
		}

		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty loot result is returned as it is. Only an empty list triggers the
			// fallback of one stack holding a single block of this type.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}

	/**
	 * Ore-feature rule test: a block is replaceable only if it is one of the two Blocks constants
	 * checked below; random is unused.
	 */
	private static class CustomRuleTest extends RuleTest {
		static final CustomRuleTest INSTANCE = new CustomRuleTest();
		/**
		 * Codec.unit writes nothing and always reads back the shared INSTANCE, keeping a single
		 * stateless test.
		 */
		final static Codec<CustomRuleTest> codec = Codec.unit(() -> {
			return CustomRuleTest.INSTANCE;
		});

		public boolean func_215181_a(BlockState blockAt, Random random) {
			return blockAt.func_177230_c() == Blocks.field_150338_P || blockAt.func_177230_c() == Blocks.field_150337_Q;
		}

		/**
		 * Returns the type that registerFeature placed in CUSTOM_MATCH.
		 */
		protected IRuleTestType<?> func_215180_a() {
			return RussianOfficerHeadBlock.CUSTOM_MATCH;
		}
	}

	/**
	 * These three fields remain null until registerFeature runs; afterwards the rule test,
	 * configured feature and biome supplier all read them.
	 */
	private static Feature<OreFeatureConfig> feature = null;
	private static ConfiguredFeature<?, ?> configuredFeature = null;
	private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;

	private static class FeatureRegisterHandler {
		@SubscribeEvent
		public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
			// The rule test type is registered before anything else, so CustomRuleTest's type
			// getter is set before the configured feature is created and registered.
			CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("horror_element_mod:russian_officer_head_match"),
					() -> CustomRuleTest.codec);
			// Anonymous ore feature that returns false without placing when the world key from
			// func_201672_e().func_234923_W_() differs from World.field_234918_g_; otherwise
			// ordinary ore placement runs.
			feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
				@Override
				public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
					if (world.func_201672_e().func_234923_W_() != World.field_234918_g_)
						return false;
					return super.func_241855_a(world, generator, rand, pos, config);
				}
			};
			// The rule test decides what may be replaced and the block's default state is what
			// gets placed, so block must be injected by now; the chained calls use 80 and 4 as
			// given.
			configuredFeature = feature.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE, block.func_176223_P(), 1)).func_242733_d(80).func_242728_a().func_242731_b(4);
			// The raw feature is registered in the event's registry as russian_officer_head; the
			// configured one goes into the world-gen registry under the mod-qualified name.
			event.getRegistry().register(feature.setRegistryName("russian_officer_head"));
			Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("horror_element_mod:russian_officer_head"), configuredFeature);
		}
	}

	@SubscribeEvent
	public void addFeatureToBiomes(BiomeLoadingEvent event) {
		// A supplier is added instead of the value, so each loading biome's underground-ores list
		// reads configuredFeature when it is actually used.
		event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
	}
}
