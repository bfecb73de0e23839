/*
 * Filter-button panel for check message levels, with one toggle button per CheckMessageLevel. Each
 * button's index is the level's ordinal and its caption is the level's camel-case name. The count
 * shown for each level comes from the file's check messages model. getFilterSettings turns the
 * selected buttons into the set of levels to show, which CheckMessageLevelFilter consumes.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.check;

import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessagesModelChangeEvent;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.messages.AbstractRDMessagesFilterPanel;

import java.util.EnumSet;
import java.util.Set;

class SFCValidationMessagesFilterPanel
        extends AbstractRDMessagesFilterPanel<ICheckMessagesModel, CheckMessagesModelChangeEvent, Set<CheckMessageLevel>> {

    private static final long serialVersionUID = 2173154605961252671L;

    public SFCValidationMessagesFilterPanel() {
        super("CheckMessageLevel");

    }

    @Override
    protected void initGUI() {
        // The captions array, the counts array and the button indices are all sized and indexed by
        // enum ordinal, so entry i in each refers to the same level.
        final String[] captions = new String[CheckMessageLevel.values().length];
        for (CheckMessageLevel level : CheckMessageLevel.values()) {
            captions[getFilterButtonIndex(level)] = level.nameCamelCase();
        }
        add(createFilterButtonPanel(captions));
    }

    private int getFilterButtonIndex(CheckMessageLevel messageLevel) {
        return messageLevel.ordinal();
    }

    @Override
    protected ICheckMessagesModel getMessagesModel(IS88File file) {
        return file.getCheckMessagesModel();
    }

    @Override
    protected int[] getMessageCounts(ICheckMessagesModel messagesModel) {
        final int[] messageCounts = new int[CheckMessageLevel.values().length];
        for (CheckMessageLevel level : CheckMessageLevel.values()) {
            messageCounts[getFilterButtonIndex(level)] = messagesModel.getCount(level);
        }
        return messageCounts;
    }

    @Override
    public Set<CheckMessageLevel> getFilterSettings() {
        // Starts empty. With no button selected the result is an empty set, and
        // CheckMessageLevelFilter then hides every message.
        Set<CheckMessageLevel> filterSetting = EnumSet.noneOf(CheckMessageLevel.class);
        for (CheckMessageLevel level : CheckMessageLevel.values()) {
            if (isFilterButtonSelected(getFilterButtonIndex(level))) {
                filterSetting.add(level);
            }
        }
        return filterSetting;
    }

}
