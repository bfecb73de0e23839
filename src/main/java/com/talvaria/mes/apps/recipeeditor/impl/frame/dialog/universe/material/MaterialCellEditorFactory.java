/*
 * Registers, when the class loads, a converter that shows a Part as its part number and a cell
 * editor factory for Part values; register() exists only to trigger that loading. Each editor
 * comes from the universe-explorer editor factory, driven by one shared traits object.
 * Registration rejects classes that fail the Part check, and editor contexts are built only for
 * mandatory properties.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.material;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import javax.swing.CellEditor;

public class MaterialCellEditorFactory extends AbstractMESCellEditorFactory {

    private static final IUniverseExplorerBasedCellEditorTraits<Part> TRAITS = new MaterialUniverseExplorerBasedCellEditorTraits();

    static {
        MaterialConverter.register();
        // The context returned by registerFor is not needed here and is dropped.
        new MaterialCellEditorFactory().registerFor(Part.class);
    }

    public static void register() {
        // nothing to do here, we're only loading the static-initializer
    }

    public CellEditor create() {
        // Each call asks the shared editor factory for an editor, passing the same static traits
        // object every time.
        return IUniverseExplorerBasedCellEditorFactory.getInstance()
                .createUniverseExplorerBasedCellEditor(TRAITS);
    }

    @Override
    public MESEditorContext registerFor(Class<?> editedClass) {
        if (!MesClassUtility.doesExtend(editedClass, Part.class)) {
            // Throwing before the manager call means a rejected class leaves nothing registered.
            throw new IllegalArgumentException("Can only register for 'Part'");
        }
        MESCellEditorManager.registerEditor(editedClass, this);
        return MESEditorContext.MES_DEFAULT_CONTEXT;
    }

    @Override
    public MESEditorContext createEditorContext(IMESExtendedPropertyDescriptor beanPropertyDescriptor) {
        /*
         * The MaterialCellEditor only supports mandatory properties, so any other property is rejected.
         */
        if (!beanPropertyDescriptor.isMandatory()) {
            // Matches the traits, whose isValueMandatory always returns true.
            throw new MESRuntimeException("property needs to be mandatory");
        }
        return super.createEditorContext(beanPropertyDescriptor);
    }
}
