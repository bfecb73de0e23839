package com.talvaria.mes.apps.recipeeditor.ifc.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.util.function.Predicate;

public interface IUniverseExplorerBasedCellEditorTraits<V> {

	String getComponentName();

	boolean isValueMandatory();

	String getPopupTitle();

	/**
	 * Defaults to the plain title; override to vary the title by the edited bean or cell value.
	 */
	default String getPopupTitle(Object beanEdited, Object cellValueEdited) {
		return getPopupTitle();
	}

	/** Name of the DsList containing the configuration for the universe explorer.
	 */
	String getNameOfDsListContainingUniverseConfiguration();

	V convertUniverseObjectContentToValue(IUniverseObjectContent uoc);

	/** 1st part of return value:
	 * type of universe object on which the source of the editor shall point to,
	 * second part:
	 * predicate matching the universe object content for the given value.
	 */
	Pair<String, Predicate<IUniverseObjectContent>> getUniverseObjectTypeIdentifierAndContentMatcherForValue(V value);

	default boolean addClearButton() {
		return false;
	}

	/**
	 * The default returns null, meaning no where condition builder is supplied, so callers must
	 * accept null.
	 */
	default IUniverseWhereConditionBuilder createWhereConditionBuilder(Object beanEdited, Object cellValueEdited) {
		return null;
	}

}
