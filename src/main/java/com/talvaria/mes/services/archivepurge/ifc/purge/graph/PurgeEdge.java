/*
 * An immutable, directed pair of purge nodes. Equality and hash both use the from and to nodes in
 * order, so A->B and B->A are different edges.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Directed edge of a PurgeGraph. Two edges with the same end nodes are equal, so a repeated edge
 * is stored once.
 */
public class PurgeEdge {

	private final PurgeNode from;

	private final PurgeNode to;

	public PurgeEdge(final PurgeNode from, final PurgeNode to) {
		this.from = from;
		this.to = to;
	}

	public PurgeNode getFrom() {
		return from;
	}

	public PurgeNode getTo() {
		return to;
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal edges always hash alike.
		return new HashCodeBuilder().append(from).append(to).toHashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		// The instanceof test also returns false for null, before any field is read.
		if (!(obj instanceof PurgeEdge)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		final PurgeEdge other = (PurgeEdge) obj;
		return new EqualsBuilder().append(this.from, other.from)
				.append(this.to, other.to).isEquals();
	}

	@Override
	public String toString() {
		// The text depends on PurgeNode's toString, for example "a -> b".
		return from + " -> " + to;
	}

}
