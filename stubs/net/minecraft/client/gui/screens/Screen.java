// Stand-in for Minecraft's screen: its title and widgets; nothing is rendered.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
   protected final Component title;
   protected Minecraft minecraft;
   protected Font font;
   public int width;
   public int height;
   private final List<AbstractWidget> children = new ArrayList<>();
   private AbstractWidget focused;

   protected Screen(Component title) {
      this.title = title;
   }

   public final void init(Minecraft minecraft, int width, int height) {
      this.minecraft = minecraft;
      this.font = new Font();
      this.width = width;
      this.height = height;
      clearWidgets();
      init();
   }

   protected void init() {
   }

   public Component getTitle() {
      return title;
   }

   public List<AbstractWidget> children() {
      return children;
   }

   protected void clearWidgets() {
      children.clear();
   }

   protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
      children.add(widget);
      return widget;
   }

   public AbstractWidget getFocused() {
      return focused;
   }

   public void setFocused(AbstractWidget widget) {
      focused = widget;
   }

   public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
      // Always false in this stub; Minecraft's screen passes the scroll to the child widget under
      // the mouse.
      return false;
   }

   public void onClose() {
      minecraft.setScreen(null);
   }

   public boolean isPauseScreen() {
      return true;
   }
}
