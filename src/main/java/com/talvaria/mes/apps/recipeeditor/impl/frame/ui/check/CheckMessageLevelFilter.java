/*
 * A JIDE filter that hides check messages whose level is not in the chosen set of levels. When no
 * settings are given, every message passes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.check;

import com.jidesoft.filter.AbstractFilter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.IRDMessageFilter;

import java.util.Set;

class CheckMessageLevelFilter
        extends AbstractFilter<ICheckMessage>
        implements IRDMessageFilter<ICheckMessage, Set<CheckMessageLevel>> {

    private static final long serialVersionUID = 1L;

    private Set<CheckMessageLevel> filterSettings;

    @Override
    public void setFilterSettings(Set<CheckMessageLevel> filterSettings) {
        this.filterSettings = filterSettings;
    }

    @Override
    public boolean isValueFiltered(ICheckMessage message) {
        // Null means no filter is configured. An empty set, in contrast, hides every message.
        if (filterSettings == null) {
            return false;
        }

        CheckMessageLevel level = message.getLevel();
        // True means the message is hidden.
        return !filterSettings.contains(level);
    }

}
