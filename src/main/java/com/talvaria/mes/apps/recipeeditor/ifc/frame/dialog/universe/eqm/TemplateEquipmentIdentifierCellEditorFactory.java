package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import javax.swing.CellEditor;

/**
 * 
 * Cell editor factory for <code>String</code> objects to typically editing a property that stores an equipment template's identifier:  Maps to the <code>TemplateEquipmentIdentifierSelector</code>.
 */
public class TemplateEquipmentIdentifierCellEditorFactory extends AbstractMESCellEditorFactory {
    /**
     * A single context instance is shared. Every registration and every property descriptor
     * receive this same object.
     */
    private static final MESEditorContext TEMPLATE_EQUIPMENT_IDENTIFIER_EDITOR_CONTEXT = new MESEditorContext( "TemplateEquipmentIdentifier" );

    /**
     * These traits produce the identifier string itself, never a loaded template.
     */
    private final IUniverseExplorerBasedCellEditorTraits<String> traits;
    
    /**
     * Constructor.
     */
    public TemplateEquipmentIdentifierCellEditorFactory() {
        this.traits = new TemplateEquipmentIdentifierUniverseExplorerBasedCellEditorTraits();
    }
    
    /**
     * Request the factory to register the <code>instance</code> as editor for the <code>clazz</code>.
     * 
     * @param aClazz bean property type
     * @return a new context that can be used for binding the cellEditor to just one bean property only
     */
    @Override
    public MESEditorContext registerFor( final Class<?> aClazz ) {
        // The check runs first, so an unsuitable class fails before anything is registered with
        // the manager.
        checkClass( aClazz );
        MESCellEditorManager.registerEditor( aClazz, this, TEMPLATE_EQUIPMENT_IDENTIFIER_EDITOR_CONTEXT );
        return TEMPLATE_EQUIPMENT_IDENTIFIER_EDITOR_CONTEXT;
    }

    /**
     * Checks the class to register for.
     * 
     * @param aClazz class to register for
     * @throws IllegalArgumentException if <code>aClazz</code> is not an instance of <code>String</code>
     */
    private void checkClass( final Class<?> aClazz ) {
        if (!MesClassUtility.doesExtend(aClazz, String.class)) {
            // The exception is thrown for any class that MesClassUtility does not report as
            // extending String.
            throw new IllegalArgumentException("Can only register for 'String' or subclasses");
        }
    }
    
    /** {@inheritDoc} */
    @Override
    public MESEditorContext createEditorContext( IMESExtendedPropertyDescriptor aBeanPropertyDescriptor ) {
        return TEMPLATE_EQUIPMENT_IDENTIFIER_EDITOR_CONTEXT;
    }

    /** {@inheritDoc} */
    public CellEditor create() {
        // Each call builds a new cell editor, but all editors share the traits instance created in
        // the constructor.
        return IUniverseExplorerBasedCellEditorFactory.getInstance().createUniverseExplorerBasedCellEditor( this.traits );
    }

}
