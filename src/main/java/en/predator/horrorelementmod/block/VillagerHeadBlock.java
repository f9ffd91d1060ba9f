/*
 * Registers a horizontally facing head block and its block item, and adds a generation feature
 * that places the block underground. The constructor hooks this element to the Forge bus for biome
 * loading and a nested handler to the mod bus for Feature registration. Block and item are queued
 * as suppliers in initElements, and the static block field is injected afterwards by the object
 * holder. The handler fills three shared static fields (rule type, feature and configured
 * feature), and addFeatureToBiomes exposes the last of these to every biome through a supplier, so
 * it is read only at generation time.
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
public class VillagerHeadBlock extends HorrorElementModModElements.ModElement {

    /**
     * Null until the object holder injects the block registered as villager_head; any earlier read
     * sees null.
     */
    @ObjectHolder("horror_element_mod:villager_head")
    public static final Block block = null;
    public VillagerHeadBlock(HorrorElementModModElements instance) {
        super(instance, 42);
        // The Forge bus delivers BiomeLoadingEvent to this instance; Feature registry events come
        // through the mod bus, which is why FeatureRegisterHandler is registered there.
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
    }

    @Override
    public void initElements() {
        // The item supplier dereferences block when it runs, so it relies on block registration
        // and injection having happened first.
        elements.blocks.add(() -> new CustomBlock());
        elements.items.add(
                () -> new BlockItem(block, new Item.Properties().func_200916_a(HorrorElementtabItemGroup.tab)).setRegistryName(block.getRegistryName()));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void clientLoad(FMLClientSetupEvent event) {
        // Client-only setup step; by FMLClientSetupEvent the block field is already populated.
        RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
    }
    /**
     * Carries a single FACING property, defaulting to NORTH, that drives the placed orientation,
     * the transforms and the shape.
     */
    public static class CustomBlock extends Block {
        public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

        public CustomBlock() {
            // Every state gets light value 0 from the lambda, and the final predicate answers
            // false for any state, reader and position.
            super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_235838_a_(s -> 0).func_226896_b_()
                    .func_235828_a_((bs, br, bp) -> false));
            // Setting FACING on the default state only works because func_206840_a declares the
            // property in the state container.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
            setRegistryName("villager_head");
        }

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
            // This offset comes from the state and is applied to every branch, so all facings move
            // by the same amount.
            Vector3d offset = state.func_191059_e(world, pos);
            // Each case unions a lower box spanning y 0 to 19 with an upper box spanning y 20 to
            // 30. The x and z bounds are permuted per facing; for example, NORTH uses 10/6 on x
            // and 7/11 on z for the lower box.
            switch (state.func_177229_b(FACING)) {
            case NORTH:
                return VoxelShapes.func_197872_a(func_208617_a(10.0, 0.0, 7.0, 6.0, 19.0, 11.0), func_208617_a(4.0, 20.0, 4.0, 12.0, 30.0, 13.0))
                        .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            case EAST:
                return VoxelShapes.func_197872_a(func_208617_a(9.0, 0.0, 10.0, 5.0, 19.0, 6.0), func_208617_a(12.0, 20.0, 4.0, 3.0, 30.0, 12.0))
                        .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            case WEST:
                return VoxelShapes.func_197872_a(func_208617_a(7.0, 0.0, 6.0, 11.0, 19.0, 10.0), func_208617_a(4.0, 20.0, 12.0, 13.0, 30.0, 4.0))
                        .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            // Any FACING value other than NORTH, EAST or WEST falls through to this shape.
            default:
                return VoxelShapes.func_197872_a(func_208617_a(6.0, 0.0, 9.0, 10.0, 19.0, 5.0), func_208617_a(12.0, 20.0, 12.0, 4.0, 30.0, 3.0))
                        .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            // Without this declaration, FACING could not be read or set on any state of this
            // block.
            builder.func_206894_a(FACING);
        }

        @Override
        public BlockState func_185499_a(BlockState state, Rotation rot) {
            // The current facing goes through the Rotation and is stored back; no other property
            // is touched.
            return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
        }

        @Override
        public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
            // The facing is fed to the Mirror, and the resulting value is applied to the state as
            // a whole by func_185907_a.
            return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
        }

        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            // Only FACING differs from the default state; its value is derived from the placement
            // context via func_195992_f then func_176734_d.
            return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
        }

        @Override
        public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
            // Whatever the loot table produces is returned unchanged when it has at least one
            // stack.
            List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
            if (!dropsOriginal.isEmpty())
                return dropsOriginal;
            // When super yields an empty list, this substitutes exactly one item of the block
            // itself.
            return Collections.singletonList(new ItemStack(this, 1));
        }
    }
    /**
     * Shared by registerFeature, which sets these fields, and the biome supplier, which reads
     * configuredFeature lazily.
     */
    private static Feature<OreFeatureConfig> feature = null;
    private static ConfiguredFeature<?, ?> configuredFeature = null;
    /**
     * Holds null until registerFeature runs; func_215180_a hands back its current value.
     */
    private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;
    private static class CustomRuleTest extends RuleTest {
        static final CustomRuleTest INSTANCE = new CustomRuleTest();
        /**
         * Codec.unit always resolves to INSTANCE, so the test has nothing to encode.
         */
        static final Codec<CustomRuleTest> codec = Codec.unit(() -> {
            return INSTANCE;
        });

        // Decides which blocks the generated feature may replace
        public boolean func_215181_a(BlockState blockAt, Random random) {
            // A block qualifies only if it is one of these two Blocks fields; random plays no
            // part.
            return blockAt.func_177230_c() == Blocks.field_150338_P || blockAt.func_177230_c() == Blocks.field_150337_Q;
        }

        protected IRuleTestType<?> func_215180_a() {
            return CUSTOM_MATCH;
        }
    }

    private static class FeatureRegisterHandler {
        @SubscribeEvent
        public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
            // Registered before the config below, because that config carries
            // CustomRuleTest.INSTANCE, whose type is read from CUSTOM_MATCH.
            CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("horror_element_mod:villager_head_match"),
                    () -> CustomRuleTest.codec);
            // This OreFeature override adds a world gate before delegating to the standard
            // placement.
            feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
                @Override
                public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
                    // Returns false, placing nothing, unless the key of the world behind the seed
                    // reader equals World.field_234918_g_.
                    if (world.func_201672_e().func_234923_W_() != World.field_234918_g_)
                        return false;
                    return super.func_241855_a(world, generator, rand, pos, config);
                }
            };
            // Reads block's default state, so block must already be injected at Feature
            // registration. The config has CustomRuleTest.INSTANCE as target and 1 as its third
            // argument, followed by func_242733_d(80), func_242728_a() and func_242731_b(5).
            configuredFeature = feature.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE, block.func_176223_P(), 1))
                    .func_242733_d(80).func_242728_a().func_242731_b(5);
            // The bare feature is registered with Forge, and the configured one is registered
            // separately in WorldGenRegistries under the villager_head path.
            event.getRegistry().register(feature.setRegistryName("villager_head"));
            Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("horror_element_mod:villager_head"), configuredFeature);
        }
    }

    @SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        // Added for every biome without condition; because the lambda defers the read, it yields
        // null if it runs before registerFeature.
        event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
    }
}
