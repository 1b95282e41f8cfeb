// Stand-in for NeoForge's loader, FML (not served): loads the mods on the class path as the game does.
package net.neoforged.fml;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.*;
import com.teamabnormals.blueprint.common.world.storage.tracking.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.registries.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.extensibility.*;

public class ModLoader {
    private static final List<String> CLASS_NAMES = new ArrayList<>();
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static ModContainer container;

    public static synchronized ModContainer load() throws Exception {
        if (container != null) return container;
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) ModList.get().mods.add(mod.get("modId"));
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) {}
            Path root = Path.of(uri).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                    CLASS_NAMES.add(name);
                    // Only classes that name an FML annotation are loaded: mixin classes never are.
                    if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/")) continue;
                    classes.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
                }
            }
        }
        for (Class<?> c : classes) if (c.isAnnotationPresent(EventBusSubscriber.class)) SUBSCRIBERS.add(c);
        subscribe(modBus, NeoForge.EVENT_BUS, Dist.CLIENT);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            // Each @Mod class overwrites container, so load returns the last one, whereas FML
            // keeps one container per mod.
            container = new ModContainer(mod.value());
            // Only a constructor taking exactly (IEventBus, ModContainer) is found, while FML also
            // accepts other parameter sets, such as one that adds Dist.
            c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        // Only these three mod-bus events fire, in this order, whereas FML also fires others, such
        // as FMLClientSetupEvent.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterParticleProvidersEvent());
        return container;
    }

    // Registers the subscribers as FML does on the given side, which strips @OnlyIn members of the other side.
    public static void subscribe(IEventBus modBus, IEventBus gameBus, Dist dist) {
        for (Class<?> c : SUBSCRIBERS) {
            if (!Arrays.asList(c.getAnnotation(EventBusSubscriber.class).value()).contains(dist)) continue;
            for (Method m : c.getMethods()) {
                OnlyIn side = m.getAnnotation(OnlyIn.class);
                if (m.isAnnotationPresent(SubscribeEvent.class) && (side == null || side.value() == dist)) subscribe(modBus, gameBus, m);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(IEventBus modBus, IEventBus gameBus, Method m) {
        SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
        Class type = m.getParameterTypes()[0];
        (IModBusEvent.class.isAssignableFrom(type) ? modBus : gameBus).addListener(s.priority(), s.receiveCanceled(), type, event -> {
            try {
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void main(String[] args) throws Exception {
        System.out.println("loaded " + load().modId + ", mods present: " + ModList.get().mods);
        DeferredRegister.REGISTRIES.forEach((registry, entries) -> System.out.println(registry + ": " + entries.keySet()));
        System.out.println("tracked_data: " + TrackedDataManager.INSTANCE.data.keySet());
        MixinEnvironment.getCurrentEnvironment().audit();
        for (String name : CLASS_NAMES)
            for (IMixinInfo mixin : Mixins.getMixinsForClass(name)) System.out.println("mixin applied: " + name + " to " + mixin.getTargetClasses());
    }
}
