/*
 * Registers a universe-explorer cell editor factory for IS88TemplateEntity bean properties when
 * this class is initialized.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactoryEx;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

/**
 * Cell editor factory for <code>IS88TemplateEntity</code> objects mapped to the <code>EquipmentTemplateSelector</code>
 */
public class EquipmentTemplateCellEditorFactory extends AbstractEquipmentEntityBaseCellEditorFactory<IS88TemplateEntity> {
    static {
        // The converter is loaded first so its static block registers it with the converter
        // manager before this factory registers itself.
        EquipmentTemplateConverter.register();
        register();
    }

    /**
     * Register for the interface.
     */
    private static void register() {
        ((IMESCellEditorFactoryEx) new EquipmentTemplateCellEditorFactory()).registerFor( IS88TemplateEntity.class );
    }

    /**
     * Constructor.
     */
    public EquipmentTemplateCellEditorFactory() {
        super( new EquipmentTemplateUniverseExplorerBasedCellEditorTraits(), IS88TemplateEntity.class );
    }

}
