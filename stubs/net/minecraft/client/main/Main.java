// Launcher standing in for the game: loads the mod's entrypoints from fabric.mod.json, joins a player to a
// single-player world, then turns typed lines into key presses, clicks, typing, mouse wheel turns and Escape,
// one client tick each.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Main {
   /**
    * Unlike Minecraft's launcher, which opens a game window, this one reads commands from standard
    * input, one per line, and after each one runs a client tick and prints the open screen.
    */
   public static void main(String[] args) throws Exception {
      Minecraft minecraft = start();
      System.out.println("Joined a single-player world. Lines: key K | click N | type TEXT | scroll N | esc");
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      for (String line; (line = in.readLine()) != null; ) {
         String[] words = line.strip().split(" ", 2);
         String arg = words.length > 1 ? words[1] : "";
         try {
            if (words[0].equals("key") && arg.length() == 1) {
               minecraft.keyPress(Character.toUpperCase(arg.charAt(0)));
            } else if (minecraft.screen != null && words[0].equals("click")) {
               AbstractWidget widget = minecraft.screen.children().get(Integer.parseInt(arg.strip()));
               if (widget instanceof Button button) button.onPress();
               else minecraft.screen.setFocused(widget);
            } else if (minecraft.screen != null && words[0].equals("type")) {
               for (char c : arg.toCharArray()) {
                  if (minecraft.screen.getFocused() instanceof EditBox box) box.insertText(String.valueOf(c));
               }
            } else if (minecraft.screen != null && words[0].equals("scroll")) {
               int notches = Integer.parseInt(arg.strip());
               for (int i = 0; i < Math.abs(notches); i++) minecraft.screen.mouseScrolled(0, 0, 0, Math.signum(notches));
            } else if (minecraft.screen != null && words[0].equals("esc")) {
               minecraft.screen.onClose();
            } else if (!line.isBlank()) {
               System.out.println("Can't do: " + line);
            }
         } catch (RuntimeException e) {
            System.out.println("Can't do: " + line + " (" + e + ")");
         }
         minecraft.tick();
         print(minecraft);
      }
   }

   /** Calls the mod's main, then client entrypoints, and joins the player, as the world's owner with cheats on
    *  and so every permission, to the integrated server. */
   public static Minecraft start() throws Exception {
      JsonObject entrypoints;
      try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
         entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
      }
      // Each entrypoint entry is read as a plain class name; Fabric Loader also accepts object
      // entries with an adapter, which would fail here.
      for (JsonElement name : entrypoints.getAsJsonArray("main")) {
         ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
      }
      for (JsonElement name : entrypoints.getAsJsonArray("client")) {
         ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
      }
      Minecraft minecraft = new Minecraft();
      minecraft.player = new LocalPlayer(new ClientPacketListener(new ServerPlayer(permission -> true)));
      return minecraft;
   }

   private static void print(Minecraft minecraft) {
      if (minecraft.screen == null) {
         System.out.println("(no screen open)");
         return;
      }
      System.out.println("== " + minecraft.screen.getTitle().getString() + " ==");
      for (int i = 0; i < minecraft.screen.children().size(); i++) {
         AbstractWidget widget = minecraft.screen.children().get(i);
         String value = widget instanceof EditBox box ? ": [" + box.getValue() + "]" : "";
         System.out.println("  " + i + ". " + widget.getMessage().getString() + value);
      }
   }
}
