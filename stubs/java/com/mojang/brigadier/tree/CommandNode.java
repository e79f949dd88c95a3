package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Brigadier's command tree node: a literal (no type) or an argument, with its children. */
public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final List<CommandNode<S>> children = new ArrayList<>();

	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	/**
	 * Brigadier merges a child named like an existing one into it; this stub appends a duplicate.
	 */
	public void addChild(CommandNode<S> child) {
		this.children.add(child);
	}

	public String name() {
		return this.name;
	}

	public ArgumentType<?> type() {
		return this.type;
	}

	public Predicate<S> requirement() {
		return this.requirement;
	}

	public Command<S> command() {
		return this.command;
	}

	public List<CommandNode<S>> children() {
		return this.children;
	}
}
