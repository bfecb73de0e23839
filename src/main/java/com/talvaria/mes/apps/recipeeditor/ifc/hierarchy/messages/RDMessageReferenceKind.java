/*
 * Lists the kinds of location a message reference can point to, and offers a camel-case form of
 * each constant's name.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.messages;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

/**
 * Kind of reference (location) from {@link IRDMessageReference#getPrimaryReference()}.
 */
@SuppressWarnings("javadoc")
public enum RDMessageReferenceKind {
	GRAPH, VERTEX, TRANSITION_ATTRIBUTE, HEADER, ELEMENT, SOURCE, PARAMETER, MFC;


	public String nameCamelCase() {
		// Derived from name() on each call, so renaming a constant also changes this result.
		return StringUtilsEx.toCamelCase(name());
	}
}
