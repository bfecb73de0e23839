/*
 * Ranks three edit modes from most liberal to strictest by declaration order, maps each to a graph
 * editor mode, and converts to and from the S88 entity edit mode. Every comparison uses ordinal(),
 * so reordering the constants changes all results.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IGraphView;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.IParameterizableRootEntity;

/**
 * Permit to work in editable, restricted editable or read only mode.
 */
public enum RecipeStructureEditMode {
	
	EDIT(IGraphView.GraphEditMode.EDIT),
	/**
	 * Restricted editing maps to a read-only graph, so only EDIT yields an editable graph.
	 */
	EDIT_RESTRICTED(IGraphView.GraphEditMode.READ_ONLY),
	READ_ONLY(IGraphView.GraphEditMode.READ_ONLY);
	
	private final IGraphView.GraphEditMode mostLiberalGraphEditMode;
	
	private RecipeStructureEditMode(IGraphView.GraphEditMode theMostLiberalGraphEditMode) {
		this.mostLiberalGraphEditMode = theMostLiberalGraphEditMode;
	}

	public IGraphView.GraphEditMode getMostLiberalGraphEditMode() {
		return mostLiberalGraphEditMode;
	}
	
	/**
	 * Example: EDIT.isAtLeastAsLiberalAs(READ_ONLY) is true because 0 <= 2; for equal modes both
	 * this and isAtLeastAsStrictAs return true.
	 */
	public boolean isAtLeastAsLiberalAs(RecipeStructureEditMode otherMode) {
		return this.ordinal() <= otherMode.ordinal();
	}
	
	public boolean isAtLeastAsStrictAs(RecipeStructureEditMode otherMode) {
		return this.ordinal() >= otherMode.ordinal();
	}

	public static RecipeStructureEditMode mostLiberal(RecipeStructureEditMode m1, RecipeStructureEditMode m2) {
		// On a tie m2 is returned, which is the same constant as m1.
		return (m1.ordinal() < m2.ordinal()) ? /* less restrictive */ m1 : /* eventually equal */ m2;
	}

	public static RecipeStructureEditMode strictest(RecipeStructureEditMode m1, RecipeStructureEditMode m2) {
		return (m1.ordinal() > m2.ordinal()) ? /* more restrictive */ m1 : /* eventually equal */ m2;
	}
	
	public IParameterizableRootEntity.EditMode toS88EditMode() {
		switch (this) {
			case EDIT:
				return IParameterizableRootEntity.EditMode.Editable;
			case EDIT_RESTRICTED:
				return IParameterizableRootEntity.EditMode.RestrictedEditable;
			case READ_ONLY:
				return IParameterizableRootEntity.EditMode.ReadOnly;
		    default:
		    	throw new MESRuntimeException("no correspondong S88 edit mode " + this);
		}
	}

	/**
	 * Every S88 mode listed maps back to the constant whose toS88EditMode returns it; a null
	 * argument makes the switch throw NullPointerException.
	 */
	public static RecipeStructureEditMode fromS88EditMode(IParameterizableRootEntity.EditMode s88EditMode) {
		switch (s88EditMode) {
			case Editable:
				return EDIT;
			case RestrictedEditable:
				return EDIT_RESTRICTED;
			case ReadOnly:
				return READ_ONLY;
		    default:
		    	throw new MESRuntimeException("unsupported S88 edit mode " + s88EditMode);
		}
	}

}
