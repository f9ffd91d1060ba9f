/*
 * Makes a decorative head block with a FACING property and also scatters it through the world as a
 * one-block ore vein. The constructor puts this instance on the Forge game bus for biome loading,
 * and puts a FeatureRegisterHandler on the mod bus for registry events. initElements queues the
 * block and its BlockItem. Later, registerFeature builds the rule test type, the ore feature and
 * its configured form, and keeps them in shared static fields. addFeatureToBiomes then gives each
 * loading biome a supplier of that configured feature in the underground ore stage.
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
public class GermanOfficerHeadBlock extends HorrorElementModModElements.ModElement {
    /**
     * Forge fills this from the registry under this id, so it stays null until CustomBlock is
     * registered; every use of block below depends on that.
     */
    @ObjectHolder("horror_element_mod:german_officer_head")
    public static final Block block = null;

    public GermanOfficerHeadBlock(HorrorElementModModElements instance) {
        super(instance, 48);
        // BiomeLoadingEvent arrives on the game bus for addFeatureToBiomes, while registry events
        // go on the mod bus, hence two registrations.
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
    }

    @Override
    public void initElements() {
        elements.blocks.add(() -> new CustomBlock());
        // The supplier reads block when it runs, not when it is queued, so it must run after the
        // block is registered; with block still null, getRegistryName would throw.
        elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(HorrorElementtabItemGroup.tab)).setRegistryName(block.getRegistryName()));
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void clientLoad(FMLClientSetupEvent event) {
        // Client-only and run at client setup, after registration, so block is set by then.
        RenderTypeLookup.setRenderLayer(block, RenderType.func_228645_f_());
    }

    public static class CustomBlock extends Block {
        public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

        public CustomBlock() {
            // The per-state lambda gives 0 for every state, and the three-argument predicate is
            // false for every position.
            super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f)

            .func_235838_a_(state -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
            // FACING starts as NORTH; this with call works only because func_206840_a adds FACING
            // to the state container.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
            // Must match the path in the ObjectHolder id above, or the holder is never filled.
            setRegistryName("german_officer_head");
        }

        /**
         * This override and the next ignore their arguments, returning true and 0 for every state
         * and position.
         */
        @Override
        public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
            return true;
        }

        @Override
        public int func_200011_d(BlockState state, IBlockReader worldIn, BlockPos pos) {
            return 0;
        }

        @Override
        public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
            Vector3d offset = state.func_191059_e(world, pos);
            switch (state.func_177229_b(FACING)) {
                case NORTH:
                // default shares the NORTH shape, so any facing not listed below gets it too.
                default:
                    return VoxelShapes.func_197872_a(

                            Block.func_208617_a(6, 0, 5, 10, 19, 10), Block.func_208617_a(4, 20, 4, 10, 27, 10)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
                case EAST:
                    return VoxelShapes.func_197872_a(

                            Block.func_208617_a(11, 0, 6, 6, 19, 10), Block.func_208617_a(12, 20, 4, 6, 27, 10)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
                case WEST:
                    return VoxelShapes.func_197872_a(

                            Block.func_208617_a(5, 0, 10, 10, 19, 6), Block.func_208617_a(4, 20, 12, 10, 27, 6)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
                case SOUTH:
                    return VoxelShapes.func_197872_a(

                            Block.func_208617_a(10, 0, 11, 6, 19, 6), Block.func_208617_a(12, 20, 12, 6, 27, 6)).func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            builder.func_206894_a(FACING);
        }

        @Override
        public BlockState func_185499_a(BlockState state, Rotation rot) {
            // Rotating a structure turns the stored FACING by rot.
            return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
        }

        @Override
        public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
            // The Mirror turns the current facing into a value that the state's own transform then
            // applies.
            return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
        }

        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            // Starts from the default state and sets FACING from a direction read off the use
            // context, so placement decides the facing rather than the NORTH default.
            return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
        }

        @Override

        public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
            // Whatever the loot table gives is returned unchanged; only an empty result falls
            // through to a single item of this block.
            List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
            if (!dropsOriginal.isEmpty())
                return dropsOriginal;
            return Collections.singletonList(new ItemStack(this, 1));
        }
    }
    /**
     * These three statics stay null until registerFeature runs; CustomRuleTest and
     * addFeatureToBiomes read them afterwards.
     */
    private static Feature<OreFeatureConfig> feature = null;
    private static ConfiguredFeature<?, ?> configuredFeature = null;
    private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;
    private static class CustomRuleTest extends RuleTest {
        /**
         * Codec.unit stores no data and always decodes to this one instance, so the test carries
         * no configuration.
         */
        static final CustomRuleTest INSTANCE = new CustomRuleTest();
        static final Codec<CustomRuleTest> codec = Codec.unit(() -> {
            return CustomRuleTest.INSTANCE;
        });
        public boolean func_215181_a(BlockState blockAt, Random random) {
            // Matches only when the block at the candidate position is one of the two Blocks
            // constants; the random source is ignored.
            return blockAt.func_177230_c() == Blocks.field_150338_P || blockAt.func_177230_c() == Blocks.field_150337_Q;
        }

        protected IRuleTestType<?> func_215180_a() {
            // Returns whatever registerFeature stored, so it is null if called before that event.
            return CUSTOM_MATCH;
        }
    }
    private static class FeatureRegisterHandler {
        @SubscribeEvent
        public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
            // Registered first, so the rule test already has its type when the configured feature
            // below refers to it.
            CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("horror_element_mod:german_officer_head_match"), () -> CustomRuleTest.codec);
            feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
                @Override
                public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
                    // Generation stops with false unless the world's key is World.field_234918_g_;
                    // otherwise the normal ore logic runs.
                    if (world.func_201672_e().func_234923_W_() != World.field_234918_g_)
                        return false;
                    return super.func_241855_a(world, generator, rand, pos, config);
                }
            };
            // Reads the default state of block, so block must be registered before this feature
            // event fires, or this throws. The int in OreFeatureConfig is its size, 1 here.
            configuredFeature = feature.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE, block.func_176223_P(), 1))

            .func_242733_d(80).func_242728_a().func_242731_b(1);
            event.getRegistry().register(feature.setRegistryName("german_officer_head"));
            // The configured feature goes into the world-generation registry under the block's id,
            // separate from the feature registry used just above.
            Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("horror_element_mod:german_officer_head"), configuredFeature);
        }
    }@SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        // No biome is filtered out, so every loading biome gets the feature. The supplier reads
        // configuredFeature when it is invoked, not when it is added, so it sees the value that
        // registerFeature set.
        event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
    }
}
