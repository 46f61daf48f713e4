package com.welvoro;

/**
 * Represents a custom command entry with a display name and an associated command.
 * POJO for Gson serialization — no annotations needed.
 */
public class CustomCommand {
   /** Display name shown on the button in the game menu */
   public String name;
   /** The command sent to the game; a leading '/' is stripped when it is executed */
   public String command;

   /**
    * Gson uses this no-arg constructor when it reads entries from the config file.
    */
   public CustomCommand() {
   }

   public CustomCommand(String name, String command) {
      this.name = name;
      this.command = command;
   }
}
