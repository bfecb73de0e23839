package com.talvaria.mes.apps.recipeeditor.impl.frame.model;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IPersistentRecipeDesignerFileDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.RecipeDesignerFileType;

/**
 * Identifies a bulk change file only by its persistent key. The file type is fixed, and
 * getFileType is final, so subclasses cannot report another type.
 */
public class BulkChangeFileDescriptor implements IPersistentRecipeDesignerFileDescriptor {

	private final long key;

	public BulkChangeFileDescriptor(long theKey) {
		key = theKey;
	}

	@Override
	public final RecipeDesignerFileType getFileType() {
		return RecipeDesignerFileType.BULK_CHANGE;
	}

	@Override
	public long getKey() {
		return key;
	}
}
