/*
 * Lists the saved commands as a scrollable window of up to eight rows, each a button that opens
 * the editor for that entry plus a Del button that removes it. The list is read from disk on init
 * and after edits, while deletions change the in-memory copy and save it whole. Every change or
 * scroll clears all widgets and rebuilds them from commands and scrollOffset.
 */
package com.welvoro.client.screen;

import com.welvoro.CustomCommand;
import com.welvoro.CustomCommandConfig;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Screen for managing all custom commands (list view with edit/delete).
 * Reached from the "Manage Commands" button on the Custom tab.
 * Shows ROWS_PER_PAGE commands at a time, scrolled with the mouse wheel;
 * clicking a row edits it, its Del button removes it.
 * Top has "Back" (to Quick Menu) and "+ Add New" (opens AddCommandScreen).
 */
public class ManageCommandsScreen extends Screen {
   private final Runnable onBack;
   private List<CustomCommand> commands;
   private int scrollOffset = 0;
   private static final int ROWS_PER_PAGE = 8;

   protected ManageCommandsScreen(Runnable onBack) {
      super(Component.literal("Manage Commands"));
      this.onBack = onBack;
   }

   @Override
   protected void init() {
      this.commands = CustomCommandConfig.load();
      rebuild();
   }

   private void rebuild() {
      this.clearWidgets();
      // Clamps the first visible row to 0..size-8: with 20 commands the offset stops at 12,
      // showing rows 12 to 19, and with 5 commands size-8 is negative, so the offset stays 0.
      this.scrollOffset = Math.max(0, Math.min(scrollOffset, commands.size() - ROWS_PER_PAGE));
      int cx = this.width / 2;

      // Top bar: Back + Add New
      this.addRenderableWidget(
         Button.builder(Component.literal("Back"), btn -> this.minecraft.setScreen(new QuickMenuScreen()))
            .bounds(10, 10, 60, 20).build());

      this.addRenderableWidget(
         Button.builder(Component.literal("+ Add New"),
            btn -> this.minecraft.setScreen(new AddCommandScreen(this::refreshList)))
            .bounds(cx + 30, 10, 80, 20).build());

      // Render the rows in view
      int y = 40;
      for (int i = scrollOffset; i < Math.min(commands.size(), scrollOffset + ROWS_PER_PAGE); i++) {
         CustomCommand cmd = commands.get(i);
         // Copy of the loop index that the row callbacks capture.
         int fi = i;
         String display = cmd.name + " : " + cmd.command;
         // Long labels are cut to 39 characters plus an ellipsis, 42 in all.
         if (display.length() > 40) display = display.substring(0, 39) + "...";

         this.addRenderableWidget(
            Button.builder(Component.literal(display),
               btn -> this.minecraft.setScreen(new AddCommandScreen(cmd, fi, this::refreshList)))
               .bounds(30, y, this.width - 160, 20).build());

         this.addRenderableWidget(
            Button.builder(Component.literal("Del"),
               btn -> delete(fi))
               .bounds(this.width - 120, y, 40, 20).build());
         y += 22;
      }

      if (commands.isEmpty()) {
         // The placeholder is a button with no action, so it renders like the rows.
         y = 50;
         this.addRenderableWidget(
            Button.builder(Component.literal("No commands yet. Click + Add New to create one."),
               btn -> {})
               .bounds(cx - 100, y, 200, 20).build());
      }
   }

   private void refreshList() {
      this.commands = CustomCommandConfig.load();
      rebuild();
   }

   private void delete(int index) {
      // Indices outside the current list are ignored.
      if (index >= 0 && index < commands.size()) {
         commands.remove(index);
         CustomCommandConfig.save(commands);
         rebuild();
      }
   }

   @Override
   public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
      // Each wheel notch moves one row; a positive scrollY scrolls up and lowers the offset, and
      // rebuild clamps the result.
      this.scrollOffset -= (int) Math.signum(scrollY);
      rebuild();
      return true;
   }

   @Override
   public void onClose() {
      this.minecraft.setScreen(new QuickMenuScreen());
   }

   @Override
   public boolean isPauseScreen() {
      return false;
   }
}
