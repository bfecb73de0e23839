/*
 * Value key that pairs a numeric key with a type string, so equal keys under different types stay
 * distinct. It serves as a map key when objects are grouped per entity.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

/**
 * Identifies the {@link MESATObject} by key/surrogate and object type. Lookup of key surrogate across entity types is not
 * possible.
 * 
 */
public class RecipeEntityIdentifier {
	private final long key;
	private final String type;

	public RecipeEntityIdentifier(IRuntimeEntity origin) {
		this(origin.getKey(), origin.getRefType());
	}
	
	public RecipeEntityIdentifier(IParameterizableEntity entity) {
		// The type is the entity's simple class name.
		this(entity.getKey(), entity.getClass().getSimpleName());
	}

	public RecipeEntityIdentifier(long key, String type) {
		this.key = key;
		this.type = type;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit key into an int by XORing its two halves, and ignores the type. For
		// example, key 5 gives 5.
		return (int) (key ^ (key >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RecipeEntityIdentifier)) {
			return false;
		}
		// Objects with different hashes have different keys, so this check returns early before
		// the fields are compared.
		if (this.hashCode() != obj.hashCode()) {
			return false;
		}
		RecipeEntityIdentifier o = (RecipeEntityIdentifier) obj;
		if (key != o.key) {
			return false;
		}
		if (!type.equals(o.type)) {
			return false;
		}
		return true;
	}

	public long getKey() {
		return key;
	}

	public String getType() {
		return type;
	}
}
