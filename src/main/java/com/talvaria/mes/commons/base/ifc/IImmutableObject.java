package com.talvaria.mes.commons.base.ifc;

/**
 * Immutable marker interface, pure marker: classes implementing this interface need to protect their instance data
 * against modifications. Common classes with this property are {@link String} and {@link Long}.
 *
 *
 */
public interface IImmutableObject {
	// marker interface
}
