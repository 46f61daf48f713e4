/*
 * Shows a four-tab launcher whose buttons either send chat commands as the local player or, for
 * Fly Toggle, send a payload the server handles. All widgets are rebuilt from scratch on every tab
 * switch, page change or search edit, so currentTab, customPage and searchText are the only state
 * that survives a rebuild. The Custom tab rereads the config file on each rebuild, lists the
 * commands whose names match the search, nine per page, and links to the add and manage screens.
 */
package com.welvoro.client.screen;

import com.welvoro.CustomCommand;
import com.welvoro.CustomCommandConfig;
import com.welvoro.FlyTogglePayload;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Multi-tab Quick Menu screen with custom command buttons.
 *
 * Tabs:
 *   Game    - Gamemode switching, Fly Toggle
 *   Player  - Heal, Feed, Effects
 *   World   - Time, Weather
 *   Custom  - User-defined commands with search, pagination, and add/edit/delete
 *
 * Command buttons do nothing if the client has no player.
 */
public class QuickMenuScreen extends Screen {
   /**
    * Index into TAB_NAMES; 3 selects the Custom tab, which rebuildUi draws separately from the
    * preset tabs.
    */
   private int currentTab = 0;
   private static final int BUTTON_WIDTH = 200;
   private static final int BUTTON_HEIGHT = 20;
   private static final int TAB_WIDTH = 75;
   private static final int TAB_HEIGHT = 24;
   /**
    * Vertical step between preset buttons: a 20-pixel button plus a 4-pixel gap.
    */
   private static final int GAP = 24;
   private static final int COMMANDS_PER_PAGE = 9;
   private static final String[] TAB_NAMES = {"Game", "Player", "World", "Custom"};
   private EditBox searchField;
   private int customPage = 0;
   /**
    * Kept outside the field because the field is recreated on each rebuild.
    */
   private String searchText = "";

   public QuickMenuScreen() {
      super(Component.literal("Quick Menu"));
   }

   @Override
   protected void init() {
      rebuildUi();
   }

   private void rebuildUi() {
      this.clearWidgets();
      drawTabs();
      if (currentTab == 3) {
         drawCustomTabContent();
      } else {
         drawButtons(currentTab);
      }
   }

   private void drawTabs() {
      int totalWidth = TAB_NAMES.length * TAB_WIDTH;
      // Centers the strip of four 75-pixel tabs, so a 400-pixel screen gives startX 50; each tab
      // is drawn 2 pixels narrower to leave a gap.
      int startX = (this.width - totalWidth) / 2;

      for (int i = 0; i < TAB_NAMES.length; i++) {
         int x = startX + i * TAB_WIDTH;
         int finalI = i;
         this.addRenderableWidget(Button.builder(Component.literal(TAB_NAMES[i]), btn -> switchTab(finalI))
            .bounds(x, 20, TAB_WIDTH - 2, TAB_HEIGHT)
            .build());
      }
   }

   private void drawButtons(int tab) {
      int cx = this.width / 2;
      int sy = 60;

      // Tab 3 never reaches here, so there is no Custom case.
      switch (tab) {
         case 0 -> drawGameTab(cx, sy);
         case 1 -> drawPlayerTab(cx, sy);
         case 2 -> drawWorldTab(cx, sy);
      }
   }

   // -- Game Tab --
   private void drawGameTab(int cx, int sy) {
      addRenderableWidget(btn("Creative", cx, sy, "gamemode creative"));
      addRenderableWidget(btn("Survival", cx, sy + GAP, "gamemode survival"));
      addRenderableWidget(btn("Adventure", cx, sy + GAP * 2, "gamemode adventure"));
      addRenderableWidget(btn("Spectator", cx, sy + GAP * 3, "gamemode spectator"));

      addRenderableWidget(Button.builder(Component.literal("Fly Toggle"), btn -> toggleFlight())
         .bounds(cx - 100, sy + GAP * 4, BUTTON_WIDTH, BUTTON_HEIGHT).build());
   }

   // -- Player Tab --
   private void drawPlayerTab(int cx, int sy) {
      addRenderableWidget(btn("Heal", cx, sy, "effect give @s instant_health 1 255 true"));
      addRenderableWidget(btn("Feed", cx, sy + GAP, "effect give @s saturation 1 255 true"));
      addRenderableWidget(btn("Night Vision", cx, sy + GAP * 2, "effect give @s night_vision 9999 1 true"));
      addRenderableWidget(btn("Clear Effects", cx, sy + GAP * 3, "effect clear @s"));
   }

   // -- World Tab --
   private void drawWorldTab(int cx, int sy) {
      addRenderableWidget(btn("Time Day", cx, sy, "time set day"));
      addRenderableWidget(btn("Time Night", cx, sy + GAP, "time set night"));
      addRenderableWidget(btn("Weather Clear", cx, sy + GAP * 2, "weather clear"));
      addRenderableWidget(btn("Weather Rain", cx, sy + GAP * 3, "weather rain"));
   }

   // -- Custom Tab (EditBox search + paged command buttons) --
   private void drawCustomTabContent() {
      int cx = this.width / 2;
      int sy = 50;

      // Search field
      this.searchField = new EditBox(this.font, cx - 100, sy, BUTTON_WIDTH, BUTTON_HEIGHT,
         Component.literal("Search commands..."));
      // The saved text is restored before the responder is attached, so restoring it does not
      // trigger another rebuild.
      this.searchField.setValue(this.searchText);
      this.searchField.setResponder(s -> {
         this.searchText = s;
         // A new search always starts on the first page.
         this.customPage = 0;
         rebuildUi();
         // The rebuild replaces the search field, so keep typing in the new one
         this.setFocused(this.searchField);
      });
      this.addRenderableWidget(this.searchField);

      // + Add Command button
      this.addRenderableWidget(
         Button.builder(Component.literal("+ Add Command"), btn ->
            this.minecraft.setScreen(new AddCommandScreen(() -> {})))
            .bounds(cx - 100, sy + GAP, BUTTON_WIDTH, BUTTON_HEIGHT).build());

      // Filter and paginate custom commands
      List<CustomCommand> allCmds = CustomCommandConfig.load();
      // Matching is case-insensitive and looks only at names, not at command text.
      String search = this.searchField.getValue().toLowerCase();
      List<CustomCommand> filtered = allCmds.stream()
         .filter(c -> c.name.toLowerCase().contains(search))
         .collect(Collectors.toList());

      // Ceiling division with at least one page: 0 matches gives Page 1/1, and 19 matches gives 3
      // pages.
      int totalPages = Math.max(1, (int) Math.ceil(filtered.size() / (double) COMMANDS_PER_PAGE));
      // Pulls the page back when the reloaded list shrank, e.g. if only 5 commands remain while
      // customPage is 2, it becomes 0.
      if (customPage >= totalPages) customPage = totalPages - 1;
      int start = customPage * COMMANDS_PER_PAGE;
      int end = Math.min(start + COMMANDS_PER_PAGE, filtered.size());

      // Rows start 100 pixels down, below the search field at 50 and the add button at 74.
      int y = sy + 50;
      for (int i = start; i < end; i++) {
         CustomCommand cmd = filtered.get(i);
         addRenderableWidget(Button.builder(Component.literal(cmd.name), btn -> execute(cmd.command))
            .bounds(cx - 100, y, BUTTON_WIDTH, BUTTON_HEIGHT).build());
         y += BUTTON_HEIGHT + 2;
      }

      if (filtered.isEmpty()) {
         // The placeholder text depends on whether a search is active, and the button does
         // nothing.
         addRenderableWidget(Button.builder(Component.literal(search.isEmpty() ? "No commands yet. Click + Add Command above." : "No matching commands."), btn -> {})
            .bounds(cx - 100, y, BUTTON_WIDTH, BUTTON_HEIGHT).build());
         y += BUTTON_HEIGHT + 2;
      }

      // Pagination controls
      y += 4;
      int pageNavY = y;
      // Arrow buttons appear only when a previous or next page exists.
      if (customPage > 0)
         addRenderableWidget(Button.builder(Component.literal("<"), btn -> { customPage--; rebuildUi(); })
            .bounds(cx - 70, pageNavY, 30, BUTTON_HEIGHT).build());
      String pageText = "Page " + (customPage + 1) + "/" + totalPages;
      addRenderableWidget(Button.builder(Component.literal(pageText), btn -> {})
         .bounds(cx - 35, pageNavY, 70, BUTTON_HEIGHT).build());
      if (customPage < totalPages - 1)
         addRenderableWidget(Button.builder(Component.literal(">"), btn -> { customPage++; rebuildUi(); })
            .bounds(cx + 40, pageNavY, 30, BUTTON_HEIGHT).build());

      // Manage button at the bottom
      y = pageNavY + 26;
      this.addRenderableWidget(
         Button.builder(Component.literal("Manage Commands"), btn ->
            this.minecraft.setScreen(new ManageCommandsScreen(() -> {})))
            .bounds(cx - 100, y, BUTTON_WIDTH, BUTTON_HEIGHT).build());
   }

   // -- Helpers --

   /** Execute a command string, stripping leading '/' and guarding for disconnected client */
   private void execute(String cmd) {
      // Does nothing when the client has no player.
      if (this.minecraft != null && this.minecraft.player != null) {
         // Only one leading slash is stripped, since sendCommand takes the command without it:
         // "/time set day" becomes "time set day".
         String c = cmd.startsWith("/") ? cmd.substring(1) : cmd;
         this.minecraft.player.connection.sendCommand(c);
      }
   }

   /** Create a simple Button with a label, bounds, and click callback */
   private Button btn(String label, int cx, int y, String command) {
      return Button.builder(Component.literal(label), btn -> {
         // A null command closes the menu instead of sending anything.
         if (command != null) execute(command);
         else onClose();
      }).bounds(cx - 100, y, BUTTON_WIDTH, BUTTON_HEIGHT).build();
   }

   /** Sends a custom packet to toggle flight on the server. */
   private void toggleFlight() {
      // The client only asks; the server checks permission and flips the flag.
      ClientPlayNetworking.send(FlyTogglePayload.INSTANCE);
   }

   private void switchTab(int tab) {
      currentTab = tab;
      // Switching tabs always returns the Custom list to its first page.
      customPage = 0;
      rebuildUi();
   }

   @Override
   public boolean isPauseScreen() {
      // Keeps a singleplayer world running while the menu is open.
      return false;
   }
}
