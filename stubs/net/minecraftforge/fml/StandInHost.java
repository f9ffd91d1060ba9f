// Stand-in host: plays what Forge and Minecraft 1.16.5 do at start, for the mod whose mods.toml is
// on the class path. It scans the mod's classes, constructs its @Mod class, posts the registry
// events (filling the @ObjectHolder fields after each), the client setup and one biome's loading.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.GenerationStage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.ObjectHolder;

public final class StandInHost {
	/** The constructed @Mod class, once started. */
	public static Object mod;
	/** The biome that was loaded, with the features the mod gave it. */
	public static final BiomeGenerationSettingsBuilder BIOME = new BiomeGenerationSettingsBuilder();

	/** Loads the mod, once in a run. */
	public static synchronized void start() throws Exception {
		if (mod != null)
			return;
		URL toml = StandInHost.class.getClassLoader().getResource("META-INF/mods.toml");
		Path tomlPath = Paths.get(toml.toURI());
		Path root = tomlPath.getParent().getParent();
		// Only the first modId in the file is read; Forge loads every [[mods]] entry of a
		// mods.toml.
		Matcher found = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(tomlPath), StandardCharsets.UTF_8));
		if (!found.find())
			throw new IllegalStateException("No modId in " + toml);
		String modId = found.group(1);
		ModFileScanData scanData = scan(root);
		ModList.get().addModFile(modId, new ModFileInfo(new ModFile(scanData)));
		FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
		for (ModFileScanData.AnnotationData data : scanData.getAnnotations()) {
			if (data.getAnnotationType().equals(Type.getType(Mod.class)) && modId.equals(data.getAnnotationData().get("value")))
				mod = Class.forName(data.getClassType().getClassName()).getConstructor().newInstance();
		}
		if (mod == null)
			throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
		// Only these three registries get events here; Forge posts one for every registry, with
		// blocks and then items first.
		for (IForgeRegistry<?> registry : new IForgeRegistry<?>[] {ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.FEATURES}) {
			context.getModEventBus().post(register(registry));
			fillObjectHolders(scanData, registry);
		}
		// No common setup event comes before this here, and handlers run on this thread; Forge
		// posts FMLCommonSetupEvent first and runs setup handlers in parallel.
		context.getModEventBus().post(new FMLClientSetupEvent());
		// One biome here; Forge posts this event once for every biome as biomes load.
		MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(BIOME));
	}

	private static <V extends IForgeRegistryEntry<V>> RegistryEvent.Register<V> register(IForgeRegistry<V> registry) {
		return new RegistryEvent.Register<>(registry);
	}

	/** Reads the class and field annotations of every class under the mod's root. */
	private static ModFileScanData scan(Path root) throws IOException {
		ModFileScanData scanData = new ModFileScanData();
		try (Stream<Path> files = Files.walk(root)) {
			for (Iterator<Path> file = files.filter(f -> f.toString().endsWith(".class")).iterator(); file.hasNext();) {
				ClassReader reader = new ClassReader(Files.readAllBytes(file.next()));
				Type clazz = Type.getObjectType(reader.getClassName());
				reader.accept(new ClassVisitor(Opcodes.ASM9) {
					@Override
					public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
						return collect(scanData, descriptor, ElementType.TYPE, clazz, clazz.getClassName());
					}

					@Override
					public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
						return new FieldVisitor(Opcodes.ASM9) {
							@Override
							public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
								return collect(scanData, annotation, ElementType.FIELD, clazz, name);
							}
						};
					}
				}, ClassReader.SKIP_CODE);
			}
		}
		return scanData;
	}

	private static AnnotationVisitor collect(ModFileScanData scanData, String descriptor, ElementType target, Type clazz, String member) {
		Map<String, Object> values = new HashMap<>();
		scanData.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getType(descriptor), target, clazz, member, values));
		return new AnnotationVisitor(Opcodes.ASM9) {
			@Override
			public void visit(String name, Object value) {
				values.put(name, value);
			}
		};
	}

	/** Sets each @ObjectHolder field of this registry's type to the entry of its name, as Forge does to static finals. */
	private static void fillObjectHolders(ModFileScanData scanData, IForgeRegistry<?> registry) throws Exception {
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		for (ModFileScanData.AnnotationData data : scanData.getAnnotations()) {
			if (!data.getAnnotationType().equals(Type.getType(ObjectHolder.class)) || data.getTargetType() != ElementType.FIELD)
				continue;
			Field field = Class.forName(data.getClassType().getClassName()).getDeclaredField(data.getMemberName());
			// A name with no namespace falls back to minecraft here; Forge takes the namespace
			// from the class's own @ObjectHolder.
			Object value = registry.getValue(new ResourceLocation((String) data.getAnnotationData().get("value")));
			if (value != null && registry.getRegistrySuperType().isAssignableFrom(field.getType())) {
				Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
				long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
				unsafeClass.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
			}
		}
	}

	/** Loads the mod and prints what a player would find loaded. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Loaded " + mod.getClass().getName());
		for (Block block : ForgeRegistries.BLOCKS.getValues())
			System.out.println("block " + block.getRegistryName() + ", render layer " + RenderTypeLookup.func_239221_b_(block.func_176223_P()));
		Set<ItemGroup> tabs = new LinkedHashSet<>();
		for (Item item : ForgeRegistries.ITEMS.getValues()) {
			ItemGroup tab = item.func_77640_w();
			System.out.println("item " + item.getRegistryName() + ", tab " + (tab == null ? "none" : tab.func_200300_c()));
			if (tab != null)
				tabs.add(tab);
		}
		for (ItemGroup tab : tabs)
			System.out.println("tab " + tab.func_200300_c() + ", icon " + tab.func_151244_d().func_77973_b().getRegistryName() + ", search bar " + tab.hasSearchBar());
		ForgeRegistries.FEATURES.getValues().forEach(feature -> System.out.println("feature " + feature.getRegistryName()));
		WorldGenRegistries.field_243653_e.func_148742_b().forEach(name -> System.out.println("configured feature " + name));
		Registry.field_218363_D.func_148742_b().forEach(name -> System.out.println("rule test type " + name));
		System.out.println("biome: " + BIOME.getFeatures(GenerationStage.Decoration.UNDERGROUND_ORES).size() + " UNDERGROUND_ORES features");
	}
}
