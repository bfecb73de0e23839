package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.comparison;

import com.jidesoft.filter.AbstractFilter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceMode;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.ComparisonDifferenceType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.comparison.messages.IComparisonMessage;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.IRDMessageFilter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Defines a filter for the difference messages tables
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Check only makes sense for serialization packages")
class RecipeStructureDifferenceFilter extends AbstractFilter<IComparisonMessage> implements IRDMessageFilter<IComparisonMessage, IComparisonMessageFilterSettings> {

    private static final long serialVersionUID = 1L;

    /**
     * Null until settings are set; while null, nothing is filtered.
     */
    private IComparisonMessageFilterSettings filterSettings;

    @Override
    public void setFilterSettings(IComparisonMessageFilterSettings filterSettings) {
        this.filterSettings = filterSettings;
    }

    /**
     * Returning true hides the message. A message stays visible only if both its type and its mode
     * are selected in the settings.
     */
    @Override
    public boolean isValueFiltered(IComparisonMessage message) {
        if (filterSettings == null) {
            return false; //Do not filter if there is no settings object set
        }

        ComparisonDifferenceType differenceType = message.getDifferenceType();
        ComparisonDifferenceMode differenceMode = message.getDifferenceMode();

        //Do not filter, if both, type and mode of the difference message, match the configured filter settings
        boolean matchesDifferenceType  = filterSettings.getDifferenceTypes().contains( differenceType );

        // Hidden if either check fails. For example, a message whose type is selected but whose
        // mode is not is filtered out. An empty type set hides every message.
        return !matchesDifferenceType || !filterSettings.getDifferenceModes().contains( differenceMode );
    }

}
