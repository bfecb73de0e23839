package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * One row per distinct, non-system trigger identifier found across the non-retired graphs of one
 * purpose.
 */
public class MESEqAllowedGraphTrigModel0100 extends BasicTableModelEx<MESEqAllowedGraphTrigModelRow0100> {

    static final String ALLOWED_PROPERTY_NAME = "allowed";
    static final String NOT_IN_ALL_GRAPHS_ICON_PROPERTY_NAME = "notAvailableInAllGraphsAsIcon";
    static final String NAME_PROPERTY_NAME = "name";
    static final String LOCALIZED_NAME_PROPERTY_NAME = "localizedName";

    private static final String[] COLUMN_NAMES = {
            ALLOWED_PROPERTY_NAME,
            NOT_IN_ALL_GRAPHS_ICON_PROPERTY_NAME,
            NAME_PROPERTY_NAME,
            LOCALIZED_NAME_PROPERTY_NAME
    };
    private static final long serialVersionUID = 1L;
    private static final Comparator ROW_IDENTIFIER_COMPARATOR = new AllowedGraphTriggerRowIdentifierComparator();

    public MESEqAllowedGraphTrigModel0100() {
        super(MESEqAllowedGraphTrigModelRow0100.class, COLUMN_NAMES);
    }

    /**
     * internal convenience method to delete all data in table.
     */
    private void deleteAllRows() {
        // Always removes index 0 until the table is empty.
        while (getRowCount() > 0) {
            removeObject(0);
        }
    }

    public List<String> getAllowedTriggers() {
        List<String> allowedTriggers = new ArrayList<>();
        for (int i = 0; i < getRowCount(); i++) {
            MESEqAllowedGraphTrigModelRow0100 modelRowValueHolder = getObject(i);
            boolean allowed = modelRowValueHolder.getAllowed();
            String name = modelRowValueHolder.getName();
            // The row name is the trigger identifier, and that is what gets encoded.
            if (allowed) {
                allowedTriggers.add(name);
            }
        }
        return allowedTriggers;
    }

    /**
     * Sort all trigger names (={@code displayNames}) belonging to the same identifier
     * 
     * @param allowedTriggers the rows per trigger identifier
     */
    private void sortDisplayNamesPerTrigger(Map<String, MESEqAllowedGraphTrigModelRow0100> allowedTriggers) {
        for (Map.Entry<String, MESEqAllowedGraphTrigModelRow0100> allowedTrigger : allowedTriggers.entrySet()) {
            allowedTrigger.getValue().sortDisplayNames();
        }
    }

    /**
     * handler which propagates change.
     *
     * @param purpose chosen purpose
     */
    public void initTriggersByPurpose(IMESChoiceElement purpose) {
        // Null clears the table. A purpose only appends rows and never clears first, so the caller
        // must clear beforehand.
        if (purpose == null) {
            this.deleteAllRows();
        } else {
            // initialize
            IS88StatusGraphService statusGraphService = ServiceFactory.getService(IS88StatusGraphService.class);
            List<? extends IMESS88StatusGraph> graphList = statusGraphService.loadGraphsFromDBByPurpose(purpose);
            // this set is used as identifier when determine as grey row icon
            Set<String> commonTriggers = new HashSet<>();
            Map<String, MESEqAllowedGraphTrigModelRow0100> allowedTriggers = new HashMap<>();
            boolean firstRun = true;
            // for every current graph
            for (IMESS88StatusGraph graph : graphList) {
                // skip if graph is retired
                if (!isCurrentStateRetired(graph)) {
                    // gather all trigger of this graph
                    List<? extends IMESS88StatusGraphTrigger> triggerList = graph.getTriggers();
                    // unique per graph
                    Set<String> triggersPerGraph = new HashSet<>();
                    for (IMESS88StatusGraphTrigger tri : triggerList) {
                        // System-created triggers are never listed.
                        if (tri.getSystemCreated()) {
                            continue;
                        }
                        // add to set for this graph
                        String identifier = tri.getIdentifier();
                        String displayName = tri.getDisplayName();
                        MESEqAllowedGraphTrigModelRow0100 row = allowedTriggers.get(identifier);
                        if (row == null) {
                            // A new row starts as not allowed. Later graphs add their display
                            // names to the same row.
                            allowedTriggers.put(identifier, new MESEqAllowedGraphTrigModelRow0100(false, identifier, displayName));
                        } else {
                            row.addDisplayName(displayName);
                        }
                        // Collected per graph, so an identifier repeated within one graph counts
                        // once.
                        triggersPerGraph.add(identifier);
                    }
                    // if first graph then initialize the set for every graph
                    if (firstRun) {
                        commonTriggers.addAll(triggersPerGraph);
                        firstRun = false;
                    } else { // if there are previous graph added to this set,
                             // restrict every common trigger to just triggers
                             // existing in previous and following graphs
                        commonTriggers.retainAll(triggersPerGraph);
                    }
                }
            }
            sortDisplayNamesPerTrigger(allowedTriggers);
            // at last there is all the triggers from different graphs
            Set<String> triggerSet = allowedTriggers.keySet();
            // Copies the key set, because removing from a keySet view would remove map entries.
            Set<String> removeTriggers = new HashSet<>(triggerSet);
            // find the trigger that not in all graphs of the chosen purpose
            removeTriggers.removeAll(commonTriggers);
            for (String removeTrigger : removeTriggers) {
                allowedTriggers.get(removeTrigger).setNotAvailableInAllGraphs(true);
            }
            List<MESEqAllowedGraphTrigModelRow0100> triggers = sortRowsByIdentifier(allowedTriggers);
            addObjects(triggers);
        }
    }

    private boolean isCurrentStateRetired(IMESS88StatusGraph graph) {
        return FSMHelper.getBooleanProperty(graph.getStatus(), "mes.statusControlled.Retired");
    }

    private List<MESEqAllowedGraphTrigModelRow0100> sortRowsByIdentifier(Map<String, MESEqAllowedGraphTrigModelRow0100> rows) {
        List<MESEqAllowedGraphTrigModelRow0100> result = new ArrayList<>(rows.values());
        Collections.sort(result, ROW_IDENTIFIER_COMPARATOR);
        return result;
    }

    /**
     * Set allowed triggers to the model.
     *
     * @param allowedTriggers allowed trigger names
     */
    public void setAllowedTriggers(List<String> allowedTriggers) {
        // Null leaves every flag unchanged. Otherwise each row becomes true or false depending on
        // list membership.
        if (allowedTriggers != null) {
            for (int i = 0; i < getRowCount(); i++) {
                MESEqAllowedGraphTrigModelRow0100 modelRowValueHolder = getObject(i);
                String identifier = modelRowValueHolder.getName();
                int allowedColumnIndex = getColumnIndexOfProperty(ALLOWED_PROPERTY_NAME);
                setValueAt(allowedTriggers.contains(identifier), i, allowedColumnIndex);
            }
        }
    }

    /**
     * @param rows the model row values holder list in the table
     * @param identifier the trigger identifier
     * @return the index of model row values holder of the trigger, -1 if not
     *         found
     */
    public int indexOfObjectWithTriggerIdentifier(List<MESEqAllowedGraphTrigModelRow0100> rows, String identifier) {
        int index = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Returns the first matching row; StringUtils.equals also matches a null identifier
            // against a null name.
            if (StringUtils.equals(identifier, rows.get(i).getName())) {
                index = i;
                break;
            }
        }
        return index;
    }
}
