/*
 * Collects the table and key data for one purge node and produces a PurgeNode. The constructors
 * seed defaults from a Keyed object, an IMESATObject, a table name with a DB key, or a key alone,
 * and the add methods change fields until build is called. build locks the builder, requires key,
 * identifier, key attribute and relation, and fills in a DELETE statement and an audit trail table
 * name when none were given. The resulting node keeps this builder and reads its fields through
 * the package-private getters.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class PurgeNodeBuilder {

	/**
	 * True from construction until build runs; every add method checks it.
	 */
	private boolean isMutable;
	private PurgeNodeKey purgeNodeKey;
	private String identifier;
	private String relation;
	private String udaRelation;
	private String auditTrailRelation;
	private String keyAttribute;
	private String sqlStatement;

	public PurgeNode build() {
		// The builder is locked before the checks, so even a build that throws leaves it refusing
		// further add calls.
		isMutable = false;
		assertNotNull("key", this.purgeNodeKey);
		assertNotNull("identifier", this.identifier);
		assertNotNull("keyAttribute", this.keyAttribute);
		assertNotNull("relation", this.relation);

		// Example: relation AT_Order, key attribute atr_key and DB key 42 give DELETE FROM
		// AT_Order WHERE atr_key = 42.
		if (this.getSqlStatement() == null) {
			setSQLStatement(generateDeletionSQL(getRelation(),
					getKeyAttribute(),
					Long.toString(this.purgeNodeKey.getDBKey())));
		}

		// Example: relation ORDERS with no audit trail table set gives ORDERS_A. The IMESATObject
		// constructor sets an AA_ name instead, so this default is not used there.
		if (this.auditTrailRelation == null) {
			this.auditTrailRelation = this.getRelation() + "_A";
		}

		return new PurgeNode(this);
	}

	private void assertNotNull(String fieldName, Object field) {
		if (field == null) {
			throw new IllegalStateException("Field: " + fieldName
					+ " must not be null.");
		}
	}

	private String generateDeletionSQL(final String theRelation,
			final String theKeyAttribute, final String theIdentifier) {
		return String.format("DELETE FROM %1$s WHERE %2$s = %3$s", theRelation,
				theKeyAttribute, theIdentifier);
	}

	/**
	 * Sets only the key, so identifier, relation and key attribute must be added before build
	 * succeeds.
	 */
	public PurgeNodeBuilder(Keyed keyed) {
		this(new PurgeNodeKey(keyed));
	}

	/**
	 * The AT definition's name gives the table (AT_ prefix) and the audit trail table (AA_
	 * prefix). No identifier is set, so build fails unless addIdentifier is called.
	 */
	public PurgeNodeBuilder(IMESATObject mesATObject) {
		this(new PurgeNodeKey(mesATObject));

		String name = mesATObject.getATDefinition().getName();

		setRelation("AT_" + name);
		// An empty UDA relation makes PurgeNode.getUDARelation return null.
		setUDARelation("");
		setAuditTrailRelation("AA_" + name);
		setKeyAttribute("atr_key");
	}

	/**
	 * Leaves the audit trail table unset, so build derives tableName plus _A. An identifier still
	 * has to be added.
	 */
	public PurgeNodeBuilder(String tableName, long key) {

		this(new PurgeNodeKey(tableName, key));

		setRelation(tableName);
		setUDARelation("");
		setKeyAttribute("atr_key");
	}

	public PurgeNodeBuilder(PurgeNodeKey key) {
		// Every other constructor delegates here, so each builder starts mutable.
		isMutable = true;

		setKey(key);
	}

	/**
	 * The SQL statement is left out, so two builders that differ only in their statement compare
	 * equal. isMutable is included, so a built builder and an unbuilt one with the same fields
	 * differ.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(this.isMutable)
				.append(this.purgeNodeKey)
				.append(this.identifier)
				.append(this.relation)
				.append(this.udaRelation)
				.append(this.auditTrailRelation)
				.append(this.keyAttribute)
				.toHashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof PurgeNodeBuilder)) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		final PurgeNodeBuilder other = (PurgeNodeBuilder) obj;
		return new EqualsBuilder()
				.append(this.isMutable, other.isMutable)
				.append(this.purgeNodeKey, other.purgeNodeKey)
				.append(this.identifier, other.identifier)
				.append(this.relation, other.relation)
				.append(this.udaRelation, other.udaRelation)
				.append(this.auditTrailRelation, other.auditTrailRelation)
				.append(this.keyAttribute, other.keyAttribute)
				.isEquals();
	}

	public PurgeNodeBuilder addKey(final PurgeNodeKey value) {
		assertMutable();
		setKey(value);
		return this;
	}

	public PurgeNodeBuilder addIdentifier(final String value) {
		assertMutable();
		setIdentifier(value);
		return this;
	}

	public PurgeNodeBuilder addRelation(final String value) {
		assertMutable();
		setRelation(value);
		return this;
	}

	public PurgeNodeBuilder addUDARelation(final String value) {
		assertMutable();
		setUDARelation(value);
		return this;
	}

	public PurgeNodeBuilder addKeyAttribute(final String value) {
		assertMutable();
		setKeyAttribute(value);
		return this;
	}

	/**
	 * A statement set here replaces the DELETE that build would otherwise generate.
	 */
	public PurgeNodeBuilder addSQLStatement(final String value) {
		assertMutable();
		setSQLStatement(value);
		return this;
	}

	/**
	 * Makes every add call fail once build has run.
	 */
	private void assertMutable() {
		if (!this.isMutable) {
			throw new IllegalArgumentException(
					"Builder is immutable after build().");
		}
	}

	PurgeNodeKey getKey() {
		return purgeNodeKey;
	}

	String getIdentifier() {
		return identifier;
	}

	String getRelation() {
		return relation;
	}

	String getUDARelation() {
		return udaRelation;
	}

	public String getAuditTrailRelation() {
		return auditTrailRelation;
	}

	String getKeyAttribute() {
		return this.keyAttribute;
	}

	private void setKey(final PurgeNodeKey value) {
		this.purgeNodeKey = value;
	}

	private void setIdentifier(final String value) {
		this.identifier = value;
	}

	private void setRelation(final String value) {
		this.relation = value;
	}

	private void setUDARelation(final String value) {
		this.udaRelation = value;
	}

	private void setAuditTrailRelation(final String value) {
		this.auditTrailRelation = value;
	}

	private void setKeyAttribute(final String value) {
		this.keyAttribute = value;
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	private void setSQLStatement(final String value) {
		this.sqlStatement = value;
	}
}
