package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Brigadier's ArgumentBuilder: children, requirement and command of one node. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private Predicate<S> requirement = source -> true;
	private Command<S> command;

	protected abstract T getThis();

	/**
	 * Brigadier's then also refuses a child once a redirect is set; this stub has no redirects.
	 */
	public T then(ArgumentBuilder<S, ?> child) {
		this.children.add(child);
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	protected CommandNode<S> build(String name, ArgumentType<?> type) {
		CommandNode<S> node = new CommandNode<>(name, type, this.requirement, this.command);
		this.children.forEach(child -> node.addChild(child.build()));
		return node;
	}

	public abstract CommandNode<S> build();
}
