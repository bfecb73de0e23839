package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor;

/**
 * Implementation of the IObjectDescriptor interface. This object is an
 * immutable simple data container, comparable by value.
 * 
 * 
 */
public class ObjectDescriptor<ObjectType extends IMasterDataObjectType> implements IObjectDescriptor {
	/**
	 * Der Identifier
	 */
	private final String identifier;

	/**
	 * Der Typ
	 */
	private final ObjectType type;

	/**
	 * Konstruktor
	 * 
	 * @param theIdentifier
	 *            Identifier
	 * @param theType
	 *            Typ
	 */
	public ObjectDescriptor(String theIdentifier, ObjectType theType) {
		super();
		identifier = theIdentifier;
		type = theType;
	}

	/**
	 * @return Der Identifier
	 */
	@Override
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return Das lokalisierte Label des Typs
	 */
	public String getLocalizedTypeLabel() {
		return type.getLocalizedLabel();
	}

	/**
	 * @return the localized name of the object type
	 */
	@Override
	public String getLocalizedTypeTerm() {
		return type.getLocalizedTerm();
	}

	/**
	 * @return Der Typ
	 */
	@Override
	public ObjectType getType() {
		return type;
	}

	/**
	 * @see com.talvaria.mes.apps.masterdata.ifc.data.IObjectDescriptor#changeIdentifier(java.lang.String)
	 */
	@Override
	public IObjectDescriptor changeIdentifier(String newName) {
		// Returns a new descriptor with the same type; this instance keeps its identifier.
		return new ObjectDescriptor<ObjectType>(newName, getType());
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals. Both must be non-null, or hashing and comparing
		// throw NullPointerException.
		result = prime * result + identifier.hashCode();
		result = prime * result + type.hashCode();
		return result;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals a plain ObjectDescriptor. The
		// type parameter is erased, so only identifier and type decide.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ObjectDescriptor other = (ObjectDescriptor) obj;

		return identifier.equals(other.identifier) && type.equals(other.type);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Format is identifier followed by the camel-case type name in brackets, e.g. "X[Y]".
		return identifier + "[" + type.nameCamelCase() + "]";
	}
}
