// Stand-in for NeoForge.
package net.neoforged.fml;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;
import java.nio.file.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
    public final String modId;
    public Path configDir = Path.of("config");
    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // The file is read at once, and none is written when it is missing, unlike NeoForge, which
        // writes a default file.
        spec.load(new TomlParser().parse(configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"), FileNotFoundAction.READ_NOTHING));
    }
}
