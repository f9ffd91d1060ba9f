/*
 * Defines a placeable, directional head block with its block item, plus a world-generation feature
 * that scatters that block underground. The constructor registers this element on the Forge bus
 * and a FeatureRegisterHandler on the mod bus. initElements queues suppliers for the block and its
 * item, and the static block field is filled by the object holder after registration. During
 * Feature registration the handler builds an OreFeature subclass with a custom rule test and
 * stores the configured result, which addFeatureToBiomes later hands to each loading biome. The
 * three static world-gen fields are shared state and stay null until registerFeature runs.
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
public class SteveHeadBlock extends HorrorElementModModElements.ModElement {

    /**
     * The object holder injects the registered block under this id, so any read before block
     * registration still sees null.
     */
    @ObjectHolder("horror_element_mod:steve_head")
    public static final Block block = null;
    public SteveHeadBlock(HorrorElementModModElements instance) {
        super(instance, 44);
        // Registering this instance on the Forge bus is what lets addFeatureToBiomes receive
        // BiomeLoadingEvent; registry events arrive on the mod bus, hence the separate handler.
        MinecraftForge.EVENT_BUS.register(this);
        FMLJavaModLoadingContext.get().getModEventBus().register(new FeatureRegisterHandler());
    }

    @Override
    public void initElements() {
        // Both entries are suppliers, so the item lambda reads block only when it is invoked; it
        // depends on block already being injected, otherwise block.getRegistryName() throws a
        // NullPointerException.
        elements.blocks.add(() -> new CustomBlock());
        elements.items.add(
                () -> new BlockItem(block, new Item.Properties().func_200916_a(HorrorElementtabItemGroup.tab)).setRegistryName(block.getRegistryName()));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void clientLoad(FMLClientSetupEvent event) {
        // Runs only on the client at setup time, when block has already been injected by the
        // object holder.
        RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
    }
    /**
     * Block with a single FACING state property; the default state faces NORTH, and placement,
     * rotation, mirroring and shape all key off that property.
     */
    public static class CustomBlock extends Block {
        public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;

        public CustomBlock() {
            // The light function returns 0 for every state, and the last predicate answers false
            // for every state, reader and position.
            super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f).func_235838_a_(s -> 0).func_226896_b_().func_235828_a_((bs, br, bp) -> false));
            // FACING must be declared in func_206840_a before this call; otherwise setting it on
            // the default state fails.
            this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
            setRegistryName("steve_head");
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
        public VoxelShape func_220053_a(BlockState state, IBlockReader world,
                                   BlockPos pos, ISelectionContext context) {
            // The same offset from the state is applied to whichever branch is chosen, so all four
            // shapes shift identically.
            Vector3d offset = state.func_191059_e(world, pos);
            // Each facing joins two boxes: a lower one from y 0 to 19 and an upper one from y 20
            // to 27. Only x and z are rearranged per facing; for example, NORTH uses x 6–10, z
            // 5–10 below and x 4–10, z 4–10 above.
            switch (state.func_177229_b(FACING)) {
                case NORTH :
                    return VoxelShapes.func_197872_a(func_208617_a(6.0, 0.0, 5.0, 10.0, 19.0, 10.0), func_208617_a(4.0, 20.0, 4.0, 10.0, 27.0, 10.0))
                            .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
                case EAST :
                    return VoxelShapes.func_197872_a(func_208617_a(11.0, 0.0, 6.0, 6.0, 19.0, 10.0), func_208617_a(12.0, 20.0, 4.0, 6.0, 27.0, 10.0))
                            .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
                case WEST :
                    return VoxelShapes.func_197872_a(func_208617_a(5.0, 0.0, 10.0, 10.0, 19.0, 6.0), func_208617_a(4.0, 20.0, 12.0, 10.0, 27.0, 6.0))
                            .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
                // Every FACING value other than NORTH, EAST and WEST lands here.
                default :
                    return VoxelShapes.func_197872_a(func_208617_a(10.0, 0.0, 11.0, 6.0, 19.0, 6.0), func_208617_a(12.0, 20.0, 12.0, 6.0, 27.0, 6.0))
                            .func_197751_a(offset.field_72450_a, offset.field_72448_b, offset.field_72449_c);
            }
        }

        @Override
        protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
            // Adding FACING here is what makes it a valid key for every state lookup and update in
            // this class.
            builder.func_206894_a(FACING);
        }

        @Override
        public BlockState func_185499_a(BlockState state, Rotation rot) {
            // Only FACING changes: its current value is passed through the Rotation and written
            // back into the state.
            return state.func_206870_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
        }

        @Override
        public BlockState func_185471_a(BlockState state, Mirror mirrorIn) {
            // The Mirror derives a value from the current facing, which func_185907_a then applies
            // to the whole state.
            return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
        }

        @Override
        public BlockState func_196258_a(BlockItemUseContext context) {
            // Starts from the default state and overrides only FACING, taken from the placement
            // context through func_195992_f and func_176734_d.
            return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
        }

        @Override
        public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
            // Drops from the loot table take priority whenever they are non-empty.
            List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
            if (!dropsOriginal.isEmpty())
                return dropsOriginal;
            // Fallback: if super returns an empty list, the result is a single stack of one of
            // this block, so breaking it never yields nothing.
            return Collections.singletonList(new ItemStack(this, 1));
        }
    }
    /**
     * Assigned only in registerFeature; addFeatureToBiomes captures no value and reads
     * configuredFeature through its supplier at generation time.
     */
    private static Feature<OreFeatureConfig> feature = null;
    private static ConfiguredFeature<?, ?> configuredFeature = null;
    /**
     * Stays null until registerFeature assigns it, and func_215180_a returns whatever it holds at
     * that moment.
     */
    private static IRuleTestType<CustomRuleTest> CUSTOM_MATCH = null;
    private static class CustomRuleTest extends RuleTest {
        static final CustomRuleTest INSTANCE = new CustomRuleTest();
        /**
         * Codec.unit always yields the single INSTANCE, so the rule carries no data of its own.
         */
        static final Codec<CustomRuleTest> codec = Codec.unit(() -> {
            return INSTANCE;
        });

        // Decides which blocks the generated feature may replace
        public boolean func_215181_a(BlockState blockAt, Random random) {
            // Matches by block identity against two fixed Blocks fields only; the random argument
            // is ignored.
            return blockAt.func_177230_c() == Blocks.field_150338_P || blockAt.func_177230_c() == Blocks.field_150337_Q;
        }

        protected IRuleTestType<?> func_215180_a() {
            return CUSTOM_MATCH;
        }
    }

    private static class FeatureRegisterHandler {
        @SubscribeEvent
        public void registerFeature(RegistryEvent.Register<Feature<?>> event) {
            // CUSTOM_MATCH is assigned first because the config built below embeds
            // CustomRuleTest.INSTANCE, whose type lookup returns this field.
            CUSTOM_MATCH = Registry.func_218322_a(Registry.field_218363_D, new ResourceLocation("horror_element_mod:steve_head_match"),
                    () -> CustomRuleTest.codec);
            // An anonymous OreFeature subclass puts a world check in front of the normal ore
            // placement.
            feature = new OreFeature(OreFeatureConfig.field_236566_a_) {
                @Override
                public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos, OreFeatureConfig config) {
                    // Compares the key of the world behind the seed reader with
                    // World.field_234918_g_; in any other world it returns false and nothing is
                    // placed.
                    if (world.func_201672_e().func_234923_W_() != World.field_234918_g_)
                        return false;
                    return super.func_241855_a(world, generator, rand, pos, config);
                }
            };
            // Needs block to be injected already, because its default state is what gets placed.
            // The config takes CustomRuleTest.INSTANCE as target and 1 as its third argument, then
            // chains func_242733_d(80), func_242728_a() and func_242731_b(1).
            configuredFeature = feature.func_225566_b_(new OreFeatureConfig(CustomRuleTest.INSTANCE, block.func_176223_P(), 1))
                    .func_242733_d(80).func_242728_a().func_242731_b(1);
            // The raw feature goes into the Forge Feature registry, while the configured one is
            // registered directly in WorldGenRegistries under the same path.
            event.getRegistry().register(feature.setRegistryName("steve_head"));
            Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("horror_element_mod:steve_head"), configuredFeature);
        }
    }

    @SubscribeEvent
    public void addFeatureToBiomes(BiomeLoadingEvent event) {
        // There is no biome filter, so every loading biome gets the supplier in UNDERGROUND_ORES;
        // it returns null if invoked before registerFeature has run.
        event.getGeneration().getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).add(() -> configuredFeature);
    }
}
