/*
 * Keeps a process-wide static map from check message type to the quick fixes offered for it.
 * Registering stores a fixed list per type, and lookup returns that list or an empty one.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Central Registry to register CheckMessageQuickFixes using the checkMessageType
 */
public final class CheckMessageQuickFixRegistry {

	private static final Map<String, List<ICheckMessageQuickFix>> REGISTRY = new HashMap<>();

	private CheckMessageQuickFixRegistry() {
	}

	public static void register(final String checkMessageType, final List<ICheckMessageQuickFix> quickFixes) {
		// Replaces any list registered earlier for the same type rather than adding to it.
		REGISTRY.put(checkMessageType, CollectionUtility.createIndependentUnmodifiableList(quickFixes));
	}

	public static void register(final String checkMessageType, final ICheckMessageQuickFix quickFix) {
		// A single fix also replaces the earlier list rather than being added to it.
		CheckMessageQuickFixRegistry.register(checkMessageType, Collections.singletonList(quickFix));
	}

	/**
	 * An unregistered type, including null, yields an empty list, so callers never get null back.
	 */
	public static List<ICheckMessageQuickFix> getRegisteredQuickFixes(final String checkMessageType) {
		final List<ICheckMessageQuickFix> list = REGISTRY.get(checkMessageType);
		if (list != null) {
			return list;
		}
		else {
			return Collections.emptyList();
		}
	}
}
