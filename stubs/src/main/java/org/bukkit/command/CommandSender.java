//Bukkit stand-in: a message to a sender is printed.
package org.bukkit.command;

public interface CommandSender {
	default void sendMessage(String message) { System.out.println(message); }
}
