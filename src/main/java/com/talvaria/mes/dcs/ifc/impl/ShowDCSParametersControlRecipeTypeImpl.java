/*
 * Exposes the repeating RecipeElement children of one XML element as both indexed accessors and a
 * java.util.List view. Each indexed method locks monitor(), checks the object is still attached,
 * and then works on the store by position. The bulk array setter skips the lock and uses
 * arraySetterHelper. The List returned by getRecipeElementList keeps no data of its own and
 * forwards every call to those indexed methods. Changes made through the list and through the
 * methods therefore land in the same XML.
 */
package com.talvaria.mes.dcs.ifc.impl;

import com.talvaria.mes.dcs.ifc.ShowDCSParametersBatchValueType;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersControlRecipeType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ShowDCSParametersControlRecipeTypeImpl extends XmlComplexContentImpl implements ShowDCSParametersControlRecipeType {
	private static final long serialVersionUID = 1L;

	/**
	 * The schema type is passed up to the base class, which types this node's contents by it.
	 */
	public ShowDCSParametersControlRecipeTypeImpl(SchemaType sType) {
		super(sType);
	}

	private static final QName RECIPEELEMENT$0 = new QName("http://www.talvaria.com/mes/dcs/ifc", //$NON-NLS-1$
			"RecipeElement"); //$NON-NLS-1$

	/**
	 * Gets array of all "RecipeElement" elements
	 */
	@Deprecated
	public ShowDCSParametersBatchValueType[] getRecipeElementArray() {
		synchronized (monitor()) {
			check_orphaned();
			java.util.List targetList = new java.util.ArrayList();
			// find_all_element_users fills the list in document order; the returned array's length
			// and membership are fixed at call time, even if RecipeElement children are added or
			// removed later.
			get_store().find_all_element_users(RECIPEELEMENT$0, targetList);
			ShowDCSParametersBatchValueType[] result = new ShowDCSParametersBatchValueType[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	/**
	 * Gets ith "RecipeElement" element
	 */
	public ShowDCSParametersBatchValueType getRecipeElementArray(int i) {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersBatchValueType target = null;
			// Unlike the singleton getters elsewhere, a missing index is reported with
			// IndexOutOfBoundsException rather than null.
			target = (ShowDCSParametersBatchValueType) get_store().find_element_user(RECIPEELEMENT$0, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "RecipeElement" element
	 */
	public int sizeOfRecipeElementArray() {
		synchronized (monitor()) {
			check_orphaned();
			// The count is read from the store on each call, so it reflects every insert and
			// removal made so far.
			return get_store().count_elements(RECIPEELEMENT$0);
		}
	}

	/**
	 * Sets array of all "RecipeElement" element
	 */
	public void setRecipeElementArray(ShowDCSParametersBatchValueType[] recipeElementArray) {
		check_orphaned();
		// arraySetterHelper replaces the whole RecipeElement sequence with the entries of the
		// given array.
		arraySetterHelper(recipeElementArray, RECIPEELEMENT$0);
	}

	/**
	 * Sets ith "RecipeElement" element
	 */
	public void setRecipeElementArray(int i, ShowDCSParametersBatchValueType recipeElement) {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersBatchValueType target = null;
			// The indexed setter only overwrites an existing element; to add one at i, use
			// insertNewRecipeElement or addNewRecipeElement.
			target = (ShowDCSParametersBatchValueType) get_store().find_element_user(RECIPEELEMENT$0, i);
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			target.set(recipeElement);
		}
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "RecipeElement" element
	 */
	public ShowDCSParametersBatchValueType insertNewRecipeElement(int i) {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersBatchValueType target = null;
			// insert_element_user places the new empty element at position i and shifts the former
			// i-th and later ones up; inserting at 1 into [A, B] gives [A, new, B].
			target = (ShowDCSParametersBatchValueType) get_store().insert_element_user(RECIPEELEMENT$0, i);
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "RecipeElement" element
	 */
	public ShowDCSParametersBatchValueType addNewRecipeElement() {
		synchronized (monitor()) {
			check_orphaned();
			ShowDCSParametersBatchValueType target = null;
			target = (ShowDCSParametersBatchValueType) get_store().add_element_user(RECIPEELEMENT$0);
			return target;
		}
	}

	/**
	 * Removes the ith "RecipeElement" element
	 */
	public void removeRecipeElement(int i) {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(RECIPEELEMENT$0, i);
		}
	}

	/**
	 * Gets a List of "RecipeElement" elements
	 */
	public java.util.List<ShowDCSParametersBatchValueType> getRecipeElementList() {
		// The list is a live view: get, set, add, remove and size all delegate to the indexed
		// methods, so its bounds checks and locking come from them.
		final class RecipeElementList extends java.util.AbstractList<ShowDCSParametersBatchValueType> {
			@Override
			public ShowDCSParametersBatchValueType get(int i) {
				return ShowDCSParametersControlRecipeTypeImpl.this.getRecipeElementArray(i);
			}

			@Override
			public ShowDCSParametersBatchValueType set(int i, ShowDCSParametersBatchValueType o) {
				ShowDCSParametersBatchValueType old = ShowDCSParametersControlRecipeTypeImpl.this.getRecipeElementArray(i);
				ShowDCSParametersControlRecipeTypeImpl.this.setRecipeElementArray(i, o);
				return old;
			}

			@Override
			public void add(int i, ShowDCSParametersBatchValueType o) {
				// Insertion yields an empty element at i, which set(o) then gives o's value.
				ShowDCSParametersControlRecipeTypeImpl.this.insertNewRecipeElement(i).set(o);
			}

			@Override
			public ShowDCSParametersBatchValueType remove(int i) {
				// The element is read before removal so it can be returned, and the read throws
				// IndexOutOfBoundsException for a bad index before anything is removed.
				ShowDCSParametersBatchValueType old = ShowDCSParametersControlRecipeTypeImpl.this.getRecipeElementArray(i);
				ShowDCSParametersControlRecipeTypeImpl.this.removeRecipeElement(i);
				return old;
			}

			@Override
			public int size() {
				return ShowDCSParametersControlRecipeTypeImpl.this.sizeOfRecipeElementArray();
			}
		}

		// Only creating the view is locked here; each later list call takes the lock inside the
		// method it delegates to.
		synchronized (monitor()) {
			check_orphaned();
			return new RecipeElementList();
		}
	}
}
