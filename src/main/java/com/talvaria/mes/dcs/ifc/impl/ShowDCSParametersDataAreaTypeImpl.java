/*
 * Gives typed Java access to a data area element with a ResponseCriteria child, a ControlRecipe
 * child and an optional Table child, all in the ifc namespace. Reads and writes go directly to the
 * underlying XMLBeans store under the monitor() lock after check_orphaned(). The singleton setters
 * delegate to generatedSetterHelperImpl at index 0. Getters return null for an absent child. Only
 * Table has isSet and unset methods.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDataAreaType;
import com.talvaria.mes.dcs.ifc.TableType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ShowDCSParametersDataAreaTypeImpl extends XmlComplexContentImpl implements ShowDCSParametersDataAreaType {
	private static final long serialVersionUID = 1L;

	/**
	 * The schema type goes to the base class, which types this node's contents by it.
	 */
	public ShowDCSParametersDataAreaTypeImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName RESPONSECRITERIA$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"ResponseCriteria"); //$NON-NLS-1$
	private static final QName CONTROLRECIPE$2 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"ControlRecipe"); //$NON-NLS-1$
	/**
	 * Table is the only child here with isSetTable and unsetTable, so it is the one that may be
	 * left out.
	 */
	private static final QName TABLE$4 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"Table"); //$NON-NLS-1$

	/**
	 * Gets the "ResponseCriteria" element
	 */
	public TransResponseCriteriaType getResponseCriteria() {
		synchronized (monitor()) {
			check_orphaned();
			TransResponseCriteriaType target = null;
			// find_element_user at index 0 returns the first ResponseCriteria child or null; no
			// child is created on read.
			target = (TransResponseCriteriaType) get_store().find_element_user(RESPONSECRITERIA$0, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "ResponseCriteria" element
	 */
	public void setResponseCriteria(TransResponseCriteriaType responseCriteria) {
		// The singleton kind at index 0 targets the one ResponseCriteria slot rather than
		// appending a second child.
		generatedSetterHelperImpl(responseCriteria, RESPONSECRITERIA$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ResponseCriteria" element
	 */
	public TransResponseCriteriaType addNewResponseCriteria() {
		synchronized (monitor()) {
			check_orphaned();
			TransResponseCriteriaType target = null;
			// add_element_user always appends, so calling this when ResponseCriteria already
			// exists gives the element two of them.
			target = (TransResponseCriteriaType) get_store().add_element_user(RESPONSECRITERIA$0);
			return target;
		}
	}

	/**
	 * Gets the "ControlRecipe" element
	 */
	public ShowDCSParametersControlRecipeType getControlRecipe() {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersControlRecipeType target = null;
			// A null result means the ControlRecipe child is absent; callers wanting to fill it
			// can use addNewControlRecipe.
			target = (ShowDCSParametersControlRecipeType) get_store().find_element_user(CONTROLRECIPE$2, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "ControlRecipe" element
	 */
	public void setControlRecipe(ShowDCSParametersControlRecipeType controlRecipe) {
		generatedSetterHelperImpl(controlRecipe, CONTROLRECIPE$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "ControlRecipe" element
	 */
	public ShowDCSParametersControlRecipeType addNewControlRecipe() {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersControlRecipeType target = null;
			target = (ShowDCSParametersControlRecipeType) get_store().add_element_user(CONTROLRECIPE$2);
			return target;
		}
	}

	/**
	 * Gets the "Table" element
	 */
	public TableType getTable() {
		synchronized (monitor()) {
			check_orphaned();
			TableType target = null;
			target = (TableType) get_store().find_element_user(TABLE$4, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * True if has "Table" element
	 */
	public boolean isSetTable() {
		synchronized (monitor()) {
			check_orphaned();
			// Presence is a count check: zero Table children gives false, one or more gives true.
			return get_store().count_elements(TABLE$4) != 0;
		}
	}

	/**
	 * Sets the "Table" element
	 */
	public void setTable(TableType table) {
		generatedSetterHelperImpl(table, TABLE$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "Table" element
	 */
	public TableType addNewTable() {
		synchronized (monitor()) {
			check_orphaned();
			TableType target = null;
			target = (TableType) get_store().add_element_user(TABLE$4);
			return target;
		}
	}

	/**
	 * Unsets the "Table" element
	 */
	public void unsetTable() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first Table child, at index 0; isSetTable tells beforehand whether
			// one is there.
			get_store().remove_element(TABLE$4, 0);
		}
	}
}
