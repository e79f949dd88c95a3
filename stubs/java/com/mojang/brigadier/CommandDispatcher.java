package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher: keeps the registered command trees and runs a typed
 * line, split on spaces, for a source. A word no permitted child takes, a missing end and a bad
 * argument end in a CommandSyntaxException.
 */
public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		this.root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		String line = input.startsWith("/") ? input.substring(1) : input;
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = this.root;
		for (String word : line.trim().split("\\s+")) {
			CommandNode<S> next = null;
			CommandSyntaxException argumentError = null;
			for (CommandNode<S> child : node.children()) {
				if (!child.requirement().test(source)) {
					continue;
				}
				if (child.type() == null) {
					if (child.name().equals(word)) {
						next = child;
						break;
					}
					continue;
				}
				try {
					arguments.put(child.name(), child.type().parse(word));
					next = child;
					break;
				}
				catch (CommandSyntaxException exception) {
					argumentError = exception;
				}
			}
			if (next == null) {
				throw argumentError != null ? argumentError : new CommandSyntaxException("Unknown or incomplete command at position " + line.indexOf(word) + ": " + line);
			}
			node = next;
		}
		if (node.command() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + line);
		}
		return node.command().run(new CommandContext<>(source, arguments));
	}
}
