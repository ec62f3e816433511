// Bukkit stand-in.
package org.bukkit.command;

import java.util.*;

public class ConsoleCommandSender implements CommandSender {
	public final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) {
		System.out.println(message);
		messages.add(message);
	}

	public boolean hasPermission(String permission) { return true; }
}
