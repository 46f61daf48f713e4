/*
 * Drives the mod through a launched game: one Minecraft, started once from the mod's entrypoints,
 * is shared by every test, and before each test the saved command file is deleted, standard output
 * is captured and a fresh quick menu is opened. Tests press buttons by their label and fill edit
 * boxes by their index among the open screen's children. Results are checked three ways: the
 * server command and chat lines printed to the captured output, the commands CustomCommandConfig
 * loads back, and the labels of whichever screen is open afterwards.
 */
package com.welvoro;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.welvoro.client.screen.AddCommandScreen;
import com.welvoro.client.screen.QuickMenuScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as the launcher joins it: entrypoints from fabric.mod.json, a player in a single-player world. */
class WelvoroTest {
   /**
    * The file the tests expect CustomCommandConfig to read and write, relative to the working
    * directory; deleting it gives each test an empty start.
    */
   private static final Path CONFIG = Path.of("config", "welvoro.json");
   /**
    * Static because the entrypoints run only once, so key mappings and payload receivers they
    * register carry over from test to test.
    */
   private static Minecraft minecraft;
   /**
    * JUnit makes a new instance for each test method, so every test collects its output in an
    * empty buffer.
    */
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();
   /**
    * Taken when the instance is built, before openQuickMenu swaps System.out, so restoreConsole
    * can put the real console back.
    */
   private final PrintStream console = System.out;

   @BeforeAll
   static void startGame() throws Exception {
      minecraft = Main.start();
   }

   @BeforeEach
   void openQuickMenu() throws IOException {
      Files.deleteIfExists(CONFIG);
      // Swapped before the menu opens, so anything printed while the menu builds is captured too.
      System.setOut(new PrintStream(out, true));
      minecraft.setScreen(new QuickMenuScreen());
   }

   @AfterEach
   void restoreConsole() {
      System.setOut(console);
   }

   private List<String> printed() {
      // One entry per printed line, or an empty list when nothing was printed.
      return out.toString().lines().toList();
   }

   private static List<String> labels() {
      // Edit boxes are listed too, by the message they were built with, in the order the screen
      // added its widgets.
      return minecraft.screen.children().stream().map(w -> w.getMessage().getString()).toList();
   }

   private static void click(String label) {
      for (AbstractWidget widget : minecraft.screen.children()) {
         // Only the first button whose label matches exactly is pressed; a non-button with that
         // text is skipped.
         if (widget instanceof Button button && widget.getMessage().getString().equals(label)) {
            button.onPress();
            return;
         }
      }
      // The failure message lists the labels on screen, to show what could have been clicked.
      fail("No button " + label + " in " + labels());
   }

   private static EditBox box(int index) {
      // The index counts every child, buttons included; a non-EditBox at that index throws
      // ClassCastException.
      return (EditBox) minecraft.screen.children().get(index);
   }

   private static void saveCommands(String... names) {
      List<CustomCommand> commands = new ArrayList<>();
      // Each command says its own name, so name A is read back by savedCommands as "A=say A".
      for (String name : names) commands.add(new CustomCommand(name, "say " + name));
      CustomCommandConfig.save(commands);
   }

   private static List<String> savedCommands() {
      // Joining name and command means one list comparison checks both fields and their order.
      return CustomCommandConfig.load().stream().map(c -> c.name + "=" + c.command).toList();
   }

   @Test
   void flyToggleSwitchesFlightOnTheServer() {
      Abilities abilities = minecraft.player.connection.serverPlayer.getAbilities();
      click("Fly Toggle");
      assertTrue(abilities.mayfly && abilities.flying);
      click("Fly Toggle");
      assertFalse(abilities.mayfly || abilities.flying);
      assertEquals(List.of("[chat] Flight enabled", "[chat] Flight disabled"),
         printed().stream().filter(line -> line.startsWith("[chat]")).toList());

      LocalPlayer owner = minecraft.player;
      // A permission set that refuses everything; a Fly Toggle press by this player must leave its
      // flight off.
      ServerPlayer guest = new ServerPlayer(permission -> false);
      minecraft.player = new LocalPlayer(new ClientPacketListener(guest));
      try {
         click("Fly Toggle");
      } finally {
         minecraft.player = owner;
      }
      assertFalse(guest.getAbilities().mayfly || guest.getAbilities().flying);
   }

   @Test
   void keyKOpensQuickMenu() {
      minecraft.setScreen(null);
      // A tick with no key pressed must not reopen the menu by itself.
      minecraft.tick();
      assertNull(minecraft.screen);
      // Key presses reach mappings only while no screen is open; the following tick lets the mod's
      // listener consume the press.
      minecraft.keyPress(InputConstants.KEY_K);
      minecraft.tick();
      assertInstanceOf(QuickMenuScreen.class, minecraft.screen);
   }

   @Test
   void presetButtonsSendTheirCommands() {
      // Only three command lines are expected, so the Player and World presses send no command.
      click("Creative");
      click("Player");
      click("Heal");
      click("World");
      click("Weather Rain");
      assertEquals(List.of("[server] command: gamemode creative",
         "[server] command: effect give @s instant_health 1 255 true", "[server] command: weather rain"), printed());
   }

   @Test
   void customCommandButtonSendsItWithoutLeadingSlash() {
      // Saved with a leading slash, while the expected server line has none.
      CustomCommandConfig.save(List.of(new CustomCommand("Sword", "/give @s diamond_sword")));
      click("Custom");
      click("Sword");
      assertEquals(List.of("[server] command: give @s diamond_sword"), printed());
   }

   @Test
   void addSavesNewCommandAndEditReplacesItsIndex() {
      saveCommands("A", "B");
      click("Custom");
      click("+ Add Command");
      box(0).setValue("C");
      box(1).setValue("say C");
      click("Save");
      assertInstanceOf(QuickMenuScreen.class, minecraft.screen);
      assertEquals(List.of("A=say A", "B=say B", "C=say C"), savedCommands());

      click("Custom");
      click("Manage Commands");
      // Rows are labelled "name : command", and pressing one opens the editor on that command.
      click("B : say B");
      assertEquals("B", box(0).getValue());
      box(1).setValue("say edited");
      click("Save");
      // B keeps second place, so the edit replaced index 1 instead of appending.
      assertEquals(List.of("A=say A", "B=say edited", "C=say C"), savedCommands());
   }

   @Test
   void manageDelRemovesThatRow() {
      saveCommands("A", "B", "C");
      click("Custom");
      click("Manage Commands");
      ((Button) minecraft.screen.children().get(5)).onPress();
      assertEquals(List.of("A=say A", "C=say C"), savedCommands());
      assertEquals(List.of("Back", "+ Add New", "A : say A", "Del", "C : say C", "Del"), labels());

      saveCommands("Cmd 1", "Cmd 2", "Cmd 3", "Cmd 4", "Cmd 5", "Cmd 6", "Cmd 7", "Cmd 8", "Cmd 9", "Cmd 10");
      click("Back");
      click("Custom");
      click("Manage Commands");
      // Two fixed buttons plus eight rows of two widgets: ten commands show only eight rows,
      // leaving Cmd 9 and Cmd 10 out of view.
      assertEquals(18, labels().size());
      assertFalse(labels().contains("Cmd 9 : say Cmd 9"));
      for (int i = 0; i < 3; i++) minecraft.screen.mouseScrolled(0, 0, 0, -1);
      // Three notches make Cmd 3 the first row, not Cmd 4, so scrolling stops once the last row,
      // Cmd 10, is in view.
      assertEquals(List.of("Cmd 3 : say Cmd 3", "Cmd 10 : say Cmd 10"), List.of(labels().get(2), labels().get(16)));
      ((Button) minecraft.screen.children().get(3)).onPress();
      assertEquals("Cmd 2 : say Cmd 2", labels().get(2));
      assertFalse(savedCommands().contains("Cmd 3=say Cmd 3"));
   }

   @Test
   void configIsEmptyWithoutFileOrContentAndKeepsWhatIsSaved() throws IOException {
      assertEquals(List.of(), CustomCommandConfig.load());
      Files.writeString(CONFIG, "");
      assertEquals(List.of(), CustomCommandConfig.load());
      // JSON of another shape also loads as an empty list rather than throwing.
      Files.writeString(CONFIG, "{\"name\": \"A\"}");
      assertEquals(List.of(), CustomCommandConfig.load());
      saveCommands("A", "B");
      assertEquals(List.of("A=say A", "B=say B"), savedCommands());
   }

   @Test
   void addWithBlankNameOrCommandSavesNothing() {
      click("Custom");
      click("+ Add Command");
      // A name made only of spaces counts as blank.
      box(0).setValue("  ");
      box(1).setValue("say hi");
      click("Save");
      box(0).setValue("Hi");
      box(1).setValue("");
      click("Save");
      // Both saves were refused: the add screen is still open and no file was written.
      assertInstanceOf(AddCommandScreen.class, minecraft.screen);
      assertFalse(Files.exists(CONFIG));
   }

   @Test
   void customTabPagesByNineAndSearchesNamesCaseAside() {
      saveCommands("Cmd 1", "Cmd 2", "Cmd 3", "Cmd 4", "Cmd 5", "Cmd 6", "Cmd 7", "Cmd 8", "Cmd 9", "Cmd 10");
      click("Custom");
      // Ten commands split into nine on the first page and one on the second, with no back arrow
      // on page one.
      assertTrue(labels().containsAll(List.of("Cmd 1", "Cmd 9", "Page 1/2", ">")));
      assertFalse(labels().contains("Cmd 10") || labels().contains("<"));
      click(">");
      assertTrue(labels().containsAll(List.of("Cmd 10", "Page 2/2", "<")));
      assertFalse(labels().contains("Cmd 1") || labels().contains(">"));

      minecraft.screen.setFocused(box(4));
      // Typed one character at a time through the focused box, so the list is filtered again after
      // each letter.
      for (char c : "CMD 1".toCharArray()) ((EditBox) minecraft.screen.getFocused()).insertText(String.valueOf(c));
      assertEquals("CMD 1", box(4).getValue());
      // Matching ignores case: "CMD 1" finds both Cmd 1 and Cmd 10, which fit on one page.
      assertTrue(labels().containsAll(List.of("Cmd 1", "Cmd 10", "Page 1/1")));
      assertFalse(labels().contains("Cmd 2"));
      // setValue also calls the responder, so a search that matches nothing shows the empty
      // message.
      box(4).setValue("zzz");
      assertTrue(labels().contains("No matching commands."));
   }

   @Test
   void commandButtonWithNoPlayerSendsNothing() {
      LocalPlayer player = minecraft.player;
      minecraft.player = null;
      try {
         click("Creative");
      } finally {
         minecraft.player = player;
      }
      // Not even a chat line or an error was printed.
      assertEquals("", out.toString());
   }
}
