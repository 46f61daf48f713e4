/*
 * Edits one custom command in two modes: with no entry it appends a new one, and with an entry and
 * index it replaces that slot. Save trims both fields, reloads the list from disk, writes it back,
 * runs the caller's callback and then opens a fresh Quick Menu. Cancel and Escape open the Quick
 * Menu without saving.
 */
package com.welvoro.client.screen;

import com.welvoro.CustomCommand;
import com.welvoro.CustomCommandConfig;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Screen for adding or editing a custom command.
 * Two EditBox fields for name and command, Save and Cancel buttons.
 * Empty name or empty command prevents saving.
 */
public class AddCommandScreen extends Screen {
   private EditBox nameField;
   private EditBox commandField;
   private final CustomCommand existing;
   /**
    * Minus one in add mode, so save always appends.
    */
   private final int editIndex;
   private final Runnable onSave;

   protected AddCommandScreen(Runnable onSave) {
      super(Component.literal("Add Command"));
      this.existing = null;
      this.editIndex = -1;
      this.onSave = onSave;
   }

   protected AddCommandScreen(CustomCommand cmd, int index, Runnable onSave) {
      super(Component.literal("Edit Command"));
      this.existing = cmd;
      this.editIndex = index;
      this.onSave = onSave;
   }

   @Override
   protected void init() {
      int cx = this.width / 2;

      this.nameField = new EditBox(this.font, cx - 100, 40, 200, 20, Component.literal("Name"));
      // Input is capped at 64 characters for names and 256 for commands.
      this.nameField.setMaxLength(64);
      if (existing != null) this.nameField.setValue(existing.name);
      this.commandField = new EditBox(this.font, cx - 100, 70, 200, 20, Component.literal("Command"));
      this.commandField.setMaxLength(256);
      if (existing != null) this.commandField.setValue(existing.command);

      this.addRenderableWidget(this.nameField);
      this.addRenderableWidget(this.commandField);

      this.addRenderableWidget(
         Button.builder(Component.literal("Save"), btn -> save())
            .bounds(cx - 50, 100, 100, 20).build());

      this.addRenderableWidget(
         Button.builder(Component.literal("Cancel"), btn -> goBack())
            .bounds(cx - 50, 125, 100, 20).build());
   }

   private void save() {
      String name = this.nameField.getValue().trim();
      String cmd = this.commandField.getValue().trim();
      // A field that is empty after trimming makes Save do nothing and keeps the screen open, so a
      // name of only spaces counts as empty.
      if (name.isEmpty() || cmd.isEmpty()) return;

      List<CustomCommand> commands = CustomCommandConfig.load();
      CustomCommand entry = new CustomCommand(name, cmd);
      // An index outside the reloaded list also appends, e.g. index 2 when the file now holds two
      // entries adds a third.
      if (editIndex >= 0 && editIndex < commands.size()) {
         commands.set(editIndex, entry);
      } else {
         commands.add(entry);
      }
      CustomCommandConfig.save(commands);
      onSave.run();
      goBack();
   }

   private void goBack() {
      this.minecraft.setScreen(new QuickMenuScreen());
   }

   @Override
   public void onClose() {
      // Escape returns to the Quick Menu instead of closing to the game.
      goBack();
   }

   @Override
   public boolean isPauseScreen() {
      return false;
   }
}
