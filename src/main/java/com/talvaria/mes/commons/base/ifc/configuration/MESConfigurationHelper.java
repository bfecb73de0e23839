package com.talvaria.mes.commons.base.ifc.configuration;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.ListFilter;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.List;

public class MESConfigurationHelper {

    private static final String PHASE_UI_EXTENSIONS_PREFIX_KEY =
            "PhaseUIExtensionsPrefix";
    private static final String PHASE_UI_EXTENSIONS_PREFIX_DEFAULT =
            "PhaseUIExtensions";
    /**
     *  UIExtensions list to combine all data container lists for the extensions.
     */
    private static final List<String> UI_EXTENSIONS = new ArrayList<>();


    /**
     * The key to detect if the InstructionTextExtension is configured.
     */
    public static final String UI_EXTENSION_INSTRUCTION_TEXT_KEY =
            "com.talvaria.mes.apps.ebr.impl.phase.InstructionTextUIExtension";

    /** 
     * Get all DC lists for the phase ui extensions and merge them to {@link #UI_EXTENSIONS}.
     * Entries of the list named exactly like the configured prefix are moved to the end,
     * entries of the other lists are put in front.
     *  
     * @return the merged phase ui extensions list
     * @throws DatasweepException  
     */
    public static List<String> getMergedUIExtensionsLists() throws DatasweepException {
        // The list is filled once and then reused; if the query finds no entries it stays empty
        // and the next call queries again.
        if (UI_EXTENSIONS.isEmpty()) {
            String prefix = MESConfiguration.getMESConfiguration().getString(PHASE_UI_EXTENSIONS_PREFIX_KEY,
                    PHASE_UI_EXTENSIONS_PREFIX_DEFAULT,
                    "Prefix for the UIExtensions lists for Phases");
            ListFilter filter = new ListFilter(ServerImpl.getDefaultServer());
            filter.addSearchBy((short) 3, (short) 8, prefix);
            filter.forListTypeEqualTo((short) 4);
            // Unchecked cast through the raw type; an element that is not a DsList fails with
            // ClassCastException in the loop below.
            List<DsList> phaseUIExtensionsLists =
                    (List<DsList>) (List) PCContext.getServerImpl().getListManager().getObjects(filter);
            // The result depends on the order the lists come back. Example: another list [a, b]
            // gives [b, a]; a following prefix-named list [c, a] then gives [b, c, a], since a is
            // moved behind c.
            for (DsList ui : phaseUIExtensionsLists) {
                for (Object obj : ui.getItems()) {
                    // Entries of the exact-prefix list always move to the end, replacing an
                    // earlier copy; entries of other lists are skipped when already present.
                    if (prefix.equals(ui.getName())) {
                        if (UI_EXTENSIONS.contains(obj.toString()))
                            UI_EXTENSIONS.remove(obj.toString());
                        UI_EXTENSIONS.add(obj.toString());
                    } else if (!UI_EXTENSIONS.contains(obj.toString()))
                        UI_EXTENSIONS.add(0, obj.toString());
                }
            }
        }
        // Returns the shared cached list itself, not a copy.
        return UI_EXTENSIONS;
    }

    /**
     * Checks if the {@link #UI_EXTENSION_INSTRUCTION_TEXT_KEY} is in the {@link #UI_EXTENSIONS} 
     * 
     * @return true if the {@link #UI_EXTENSION_INSTRUCTION_TEXT_KEY} is in the {@link #UI_EXTENSIONS}, otherwise false
     */
    public static boolean isInstructionTextExtensionEnabled() {
        try {
                return (getMergedUIExtensionsLists().contains(UI_EXTENSION_INSTRUCTION_TEXT_KEY));
        } catch (DatasweepException e) {
            // A DatasweepException from the lookup is rethrown unchecked.
            throw new MESRuntimeException(e);
        }
    }
}
