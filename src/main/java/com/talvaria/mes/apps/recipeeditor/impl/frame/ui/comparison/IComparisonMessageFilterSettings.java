/*
 * Read-only view of comparison message filter settings, given as two sets: the difference types
 * and the difference modes it holds.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceType;

import java.util.Set;

public interface IComparisonMessageFilterSettings {
    public Set<ComparisonDifferenceType> getDifferenceTypes();

    public Set<ComparisonDifferenceMode> getDifferenceModes();
}
