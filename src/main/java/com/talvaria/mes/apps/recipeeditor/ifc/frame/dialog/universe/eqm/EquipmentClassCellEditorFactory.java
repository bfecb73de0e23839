/*
 * Cell-editor factory for EquipmentClassDescriptor properties that follows the same registration
 * and mandatory-property rules as the generic equipment entity factory, but with fixed traits.
 * registerFor accepts only EquipmentClassDescriptor or a class extending it, registers this
 * factory with MESCellEditorManager and returns the default context. createEditorContext rejects
 * properties that are not mandatory. create builds each editor through the shared
 * universe-explorer factory from one static traits instance.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.eqm;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.AbstractMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import javax.swing.CellEditor;

public class EquipmentClassCellEditorFactory extends AbstractMESCellEditorFactory
{

  /**
   * A single traits instance is shared by every factory of this class; its class has only static
   * constants as fields.
   */
  private static final IUniverseExplorerBasedCellEditorTraits<EquipmentClassDescriptor> TRAITS = new EqClassUniverseExplorerBasedCellEditorTraits();

  @Override
  public CellEditor create()
  {
    return IUniverseExplorerBasedCellEditorFactory.getInstance().createUniverseExplorerBasedCellEditor( TRAITS );
  }

  @Override
  public MESEditorContext registerFor( Class<?> type )
  {
    // The type is checked before registering, so an unrelated type throws before the manager holds
    // a mapping for it.
    if ( !MesClassUtility.doesExtend( type, EquipmentClassDescriptor.class ) )
    {
      throw new IllegalArgumentException( "Can only register for 'EquipmentClassDescriptor' or subclasses" );
    }
    MESCellEditorManager.registerEditor( type, this );
    return MESEditorContext.MES_DEFAULT_CONTEXT;
  }

  @Override
  public MESEditorContext createEditorContext( IMESExtendedPropertyDescriptor beanPropertyDescriptor )
  {
    // A property that is not mandatory fails with MESRuntimeException; a mandatory one gets the
    // base class's context.
    if ( !beanPropertyDescriptor.isMandatory() )
    {
      throw new MESRuntimeException( "property needs to be mandatory" );
    }
    return super.createEditorContext( beanPropertyDescriptor );
  }

}
