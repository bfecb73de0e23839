package com.talvaria.mes.apps.ebr.impl.cockpitaction;

import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.talvaria.mes.clientfw.pec.ifc.editor.PECThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.utility.IEspeciallyStylable;

import javax.swing.table.TableModel;

/**
 * This is a special implementation of a QuickTableFilterField for the PEC. We need a special implementation 
 * to overwrite and adapt the WCBundle for the ResourceString
 */
public class PECQuickTableFilterField extends QuickTableFilterField implements IEspeciallyStylable
{
    /** use always current version of serialVersionUID **/
    private static final long serialVersionUID = 1L;

    public PECQuickTableFilterField(TableModel model)
    {
        super(model);
        // Every constructor runs init after the superclass is set up, so all instances get the
        // same hint behaviour.
        init();
    }

    public PECQuickTableFilterField(TableModel model, int[] columns)
    {
        super(model, columns);
        init();
    }

    public PECQuickTableFilterField(TableModel model, int[] columns, String[] hints)
    {
        super(model, columns, hints);
        init();
    }

    private void init()
    {
        // keep the hint text visible while the field has the focus
        setShowHintTextWhenFocused(true);

    }

    @Override
    public String getResourceString(String key)
    {
        // A key the PEC adapter resolves takes precedence; an empty result falls back to the
        // library's own resource bundle.
        return PECThirdPartyAdapter.getResourceString(key).orElseGet(() -> super.getResourceString(key));
    }

    public void applySpecialStyling()
    {
        // show the hint text in the disabled label color
        _hintLabel.setForeground(UIDefaultsLookup.getColor("Label.disabledForeground"));
    }
}
