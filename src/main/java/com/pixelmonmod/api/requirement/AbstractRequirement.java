/*
 * Base for requirements that find their tokens in a spec split on single spaces. A token fits when
 * it starts with "key:", which is case-sensitive, or equals a key ignoring case. create passes
 * each fitting token to the subclass's create(key, subSpec) and gathers what it returns.
 */
package com.pixelmonmod.api.requirement;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.parsing.ParseAttempt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class AbstractRequirement<A, B, C> implements Requirement<A, B, C> {

	protected final Set<String> keys;

	protected AbstractRequirement(Set<String> keys) {
		this.keys = keys;
	}

	@Override
	public List<String> getAliases() {
		return Lists.newArrayList(this.keys);
	}

	@Override
	public boolean fits(String spec) {
		for (String subSpec : spec.split(" ")) {
			for (String key : this.keys) {
				if (subSpec.startsWith(key + ":") || subSpec.equalsIgnoreCase(key)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public ParseAttempt<List<Requirement<A, B, ?>>> create(String spec) {
		List<Requirement<A, B, ?>> reqs = new ArrayList<>();
		for (String subSpec : spec.split(" ")) {
			for (String key : this.keys) {
				if (subSpec.startsWith(key + ":") || subSpec.equalsIgnoreCase(key)) {
					// A token that fits two keys is created once per key, and the first failing
					// token ends the whole parse with its error.
					ParseAttempt<List<Requirement<A, B, ?>>> attempt = create(key, subSpec);
					if (attempt.wasError()) {
						return attempt;
					}
					reqs.addAll(attempt.get());
				}
			}
		}
		// Example: keys {"cel"} and spec "shiny cel:true" give one requirement; a spec with no
		// fitting token gives an error.
		return !reqs.isEmpty() ? ParseAttempt.success(reqs) : ParseAttempt.error("No matches found");
	}

	protected abstract ParseAttempt<List<Requirement<A, B, ?>>> create(String key, String subSpec);
}
