/*
 * Wraps a PurgeNodeBuilder and reads every attribute from it, so a node's equality and hash follow
 * the builder's fields. getUDARelation returns a value only when it is in the set of known UDA
 * relations held by PurgeNodeFactory; otherwise it returns null.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PurgeNode {

	private final PurgeNodeBuilder dataHolder;

	public PurgeNode(PurgeNodeBuilder builder) {
		this.dataHolder = builder;
	}

	public String getRelation() {
		return dataHolder.getRelation();
	}

	public String getUDARelation() {
		String udaRelation = dataHolder.getUDARelation();
		// Empty or unknown names yield null. For example, builders created from an IMESATObject
		// set an empty UDA relation, so their nodes return null here.
		return isKnownUDARelation(udaRelation) ? udaRelation : null;
	}

	public String getAuditTrailRelation() {
		return dataHolder.getAuditTrailRelation();
	}

	public String getKeyAttribute() {
		return dataHolder.getKeyAttribute();
	}

	public boolean hasDBInfo() {
		return dataHolder.getRelation() != null
				&& dataHolder.getKeyAttribute() != null;
	}

	public boolean hasSQLStatement() {
		return dataHolder.getSqlStatement() != null;
	}

	public String getSQLStatement() {
		return dataHolder.getSqlStatement();
	}

	public PurgeNodeKey getKey() {
		return dataHolder.getKey();
	}

	public String getIdentifier() {
		return dataHolder.getIdentifier();
	}

	private boolean isKnownUDARelation(String udaRelation) {

		if (StringUtils.isEmpty(udaRelation)) {
			return false;
		}

		// Queries the factory singleton on every call; nothing is cached here.
		return PurgeNodeFactory.INSTANCE.getAllKnownUDARelations().contains(
				udaRelation);
	}

	@Override
	public int hashCode() {
		// Hashes only the builder, which excludes its SQL statement but includes its mutability
		// flag.
		return new HashCodeBuilder().append(dataHolder).toHashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof PurgeNode)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		final PurgeNode other = (PurgeNode) obj;
		return new EqualsBuilder().append(this.dataHolder, other.dataHolder)
				.isEquals();
	}

	@Override
	public String toString() {
		// Shows only the identifier, which is what the dot output uses as node labels.
		return "<" + dataHolder.getIdentifier() + ">";
	}

}
