package com.welvoro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Simple JSON-based persistence for custom commands.
 *
 * Storage format (config/welvoro.json):
 * <pre>
 * [
 *   { "name": "Heal All", "command": "effect give @a instant_health 1 255 true" },
 *   { "name": "Give Diamond Sword", "command": "give @s diamond_sword" }
 * ]
 * </pre>
 *
 * Every call to {@link #load} re-reads the file from disk; {@link #save} overwrites it.
 */
public class CustomCommandConfig {
   /**
    * Resolved once when the class loads, so every load and save uses welvoro.json in the Fabric
    * config directory.
    */
   private static final Path CONFIG_PATH = FabricLoader.getInstance()
      .getConfigDir().resolve("welvoro.json");
   private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

   /**
    * Load custom commands from the JSON config file.
    * Returns an empty list if the file does not exist, cannot be read or contains no list.
    */
   public static List<CustomCommand> load() {
      if (!Files.exists(CONFIG_PATH)) {
         return new ArrayList<>();
      }
      try {
         String json = Files.readString(CONFIG_PATH);
         // Gson gives null for an empty file or a literal null, and the next line turns that into
         // an empty list.
         List<CustomCommand> list = GSON.fromJson(json, new TypeToken<List<CustomCommand>>(){}.getType());
         return list != null ? list : new ArrayList<>();
      } catch (IOException | JsonParseException e) {
         // Malformed JSON also lands here, so a broken file reads as an empty list and the next
         // save overwrites it.
         ExampleMod.LOGGER.error("Failed to load custom commands", e);
         return new ArrayList<>();
      }
   }

   /** Persist a list of custom commands to the JSON config file. */
   public static void save(List<CustomCommand> commands) {
      try {
         // Writes the whole list, creating or replacing the file. A failure is only logged, so
         // callers cannot tell that the save failed.
         Files.writeString(CONFIG_PATH, GSON.toJson(commands));
      } catch (IOException e) {
         ExampleMod.LOGGER.error("Failed to save custom commands", e);
      }
   }
}
