/*
 * Detaches data binders from a form's controls. Every control that is an ObjectBinderEnhanced is
 * collected, and each one is then removed as component event listener and as property change
 * listener from every control of the form, including the binders themselves. A null form does
 * nothing.
 */
package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced;

import java.util.List;
import java.util.Vector;

public class OBEWorkaroundHelper
{

    private OBEWorkaroundHelper()
    {
    }

    /**
     * Removes the listeners of all OBE data binders ({@link ObjectBinderEnhanced}) from all controls of the given form.
     * @param form form for which the OBE listeners should be removed
     */
    @SuppressWarnings( { "unchecked", "rawtypes" } )
    public static void removeOBEListeners(final Form form)
    {
        if (form == null)
        {
            return;
        }

        // All controls are copied before any listener is removed, so the full set of binders is
        // known before the removal loop starts.
        final List<ObjectBinderEnhanced> boundCComponents = new Vector<>();
        final List<CComponent> allCComponents = new Vector<>();

        // The double cast turns the raw list from getAllControls into a typed list, and the Object
        // casts let instanceof test a type the compiler sees as unrelated to CComponent.
        for (CComponent curCC : (List<CComponent>) (List) form.getAllControls())
        {
            allCComponents.add(curCC);

            if ((Object) curCC instanceof ObjectBinderEnhanced)
            {
                boundCComponents.add((ObjectBinderEnhanced) (Object) curCC);
            }
        }

        for (CComponent curCC : allCComponents)
        {
            for (ObjectBinderEnhanced obe : boundCComponents)
            {
                curCC.removeCComponentEventListener(obe);
                curCC.removeCComponentEventListener(obe);
                curCC.removePropertyChangeListener(obe);
                curCC.removePropertyChangeListener(obe);
                curCC.removePropertyChangeListener(obe);
            }
        }
    }

}
