/*
 * Supplies the cross-reference table for DeAnzaForm objects, and removes read-only-data from
 * control configurations once key replacement is done. The table has one entry, code 13, with ten
 * CrossReference items. The base assembler runs postprocess last in each file's pass and saves the
 * file only if isFileChanged is set.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

class DeAnzaFormAssembler extends DefaultAssembler
{
    @Override
    public String getHandledClass()
    {
        return "DeAnzaForm";
    }

    @Override
    protected Map<Short, CrossReference[]> initCrossReferencesMap()
    {
        Map<Short, CrossReference[]> retval = new HashMap<>();

        // Six codes (26, 28, 30, 32, 38, 48) use the path initialFormKey; the other four (158,
        // 159, 160, 163) use taskItems.formKey.
        CrossReference[] deanzaform = new CrossReference[]{
                new CrossReference((short) 26, new String[]
                {
                    "initialFormKey"
                })
                , new CrossReference((short) 28, new String[]
                        {
                            "initialFormKey"
                        })
                , new CrossReference((short) 30, new String[]
                        {
                            "initialFormKey"
                        })
                , new CrossReference((short) 32, new String[]
                        {
                            "initialFormKey"
                        })
                , new CrossReference((short) 38, new String[]
                        {
                            "initialFormKey"
                        })
                , new CrossReference((short) 48, new String[]
                        {
                            "initialFormKey"
                        })
                , new CrossReference((short) 163, new String[]
                        {
                            "taskItems.formKey"
                        })
                , new CrossReference((short) 159, new String[]
                        {
                            "taskItems.formKey"
                        })
                , new CrossReference((short) 160, new String[]
                        {
                            "taskItems.formKey"
                        })
                , new CrossReference((short) 158, new String[]
                        {
                            "taskItems.formKey"
                        })
        };

        retval.put((short) 13, deanzaform);

        return retval;
    }


    @SuppressWarnings("unchecked")
    /*
     * Removes the read-only-data children from the control configurations.
     *
     * @see com.talvaria.mes.tools.dsx.asm.DefaultAssembler#postprocess()
     */
    @Override
    protected void postprocess() throws DSXException
    {
        // This overrides the base postprocess without calling it, so the CPG_SetList parameter
        // removal done there does not run for these files.
        for(Element controls : XMLHandler.getElements(jdomDoc, "controls"))
        {
            for(Element config : (List<Element>) controls.getChildren("configuration"))
            {
                // JDOM removeChild drops only the first matching child and reports whether it
                // removed one. OR-ing keeps the flag true once any removal happens, so the changed
                // file is saved.
                isFileChanged |= config.removeChild("read-only-data");
            }
        }
    }
}
