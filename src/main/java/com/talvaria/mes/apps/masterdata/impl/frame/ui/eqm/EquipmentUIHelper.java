package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.TimeSpaceSearchBar;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers for the equipment editor. The class holds no state.
 */
public class EquipmentUIHelper {
    /**
     * Gets the most recent entry timestamp for the logbook.
     * 
     * @param imess88Equipment
     *          Equipment for the associated logbook.
     * @return The most recent entry timestamp, or today if no entries are found.
     */
    public static Calendar getDayFromFilter(IMESS88Equipment imess88Equipment) {
        // Newest logbook creation time for this equipment as a UTC string, or a null cell when no
        // entries exist.
        String sqlStatement = String
                .format("select Max(AT_X_S88EquipmentLogbook.creation_time_u) from AT_X_S88EquipmentLogbook WHERE AT_X_S88EquipmentLogbook.X_s88equipment_64 = %s",
                        Long.valueOf(imess88Equipment.getKey()));
        List result = PCContext.getFunctions().getArrayDataFromActive(sqlStatement);
        // No row or a null maximum means no logbook entries, so the filter starts at today.
        if (0 == result.size() || null == ((String[]) result.get(0))[0]) {
            return TimeSpaceSearchBar.getToday();
        }
        String utcMaxTimeStamp = ((String[]) result.get(0))[0];
        // Stored times are UTC and are converted to local time before use as the filter day.
        Time localTimeStamp = TimeUtility.globalTimeString2LocalTimeStamp(utcMaxTimeStamp);
        if (StringUtils.isBlank(utcMaxTimeStamp)) {
            return TimeSpaceSearchBar.getToday();
        }
        return localTimeStamp.getCalendar();
    }

    /**
     * Find and return a list of descendants with unsaved changes. The list is filtered on descendants whose holder is
     * changed, in order to allow proper operation of the method Interface IDataHolder#setChanged(boolean).
     * 
     * @param entityHolder
     *          Entry node holder to process.
     * @return the descendants with unsaved changes
     */
    public static List<IEquipmentEntityDataHolder> getDescendantEntitiesWithUnsavedChanges(IEquipmentEntityDataHolder entityHolder) {
        // Unchanged descendants are dropped, so an empty list means none has pending changes.
        return (List) entityHolder.getDescendantEntitiesFromCacheOrDB().stream().filter(descendant -> {
            return descendant.isChanged();
        }).collect(Collectors.toList());

    }
}
