/*
 * Generic cell-editor factory for equipment entity properties of type T. It accepts registration
 * only for classes that extend the interface given at construction, and it registers itself with
 * MESCellEditorManager for such a type. It refuses editor contexts for properties that are not
 * mandatory. It builds each cell editor through the shared universe-explorer factory, using the
 * traits handed in. Subclasses fix T, the traits and the interface, as the equipment entity
 * subclass does when it calls registerFor in its static initializer.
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
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import javax.swing.CellEditor;

/**
 * Cell-editor factory configuring an Universe Explorer based (e.g. equipment selection) cell editor.
 * 
 *
 * @param <T>   type of the equipment entities supported by this factory (or subclass) instance.
 */
public abstract class AbstractEquipmentEntityBaseCellEditorFactory<T extends IS88EquipmentEntityBase> extends
                                                                                                       AbstractMESCellEditorFactory
{

  /**
   * This is passed unchanged to every create call and is not used anywhere else in the class.
   */
  private final IUniverseExplorerBasedCellEditorTraits<T> traits;

  /**
   * This is the upper bound for registerFor; any type outside it fails with
   * IllegalArgumentException.
   */
  private final Class<T>                                  interfaceToCheck;

  protected AbstractEquipmentEntityBaseCellEditorFactory( IUniverseExplorerBasedCellEditorTraits<T> theTraits,
                                                          Class<T> supportedInterface )
  {
    traits = theTraits;
    interfaceToCheck = supportedInterface;
  }

  @Override
  public MESEditorContext registerFor( Class<?> type )
  {
    // The type is checked before registerEditor runs, so a rejected type never reaches the
    // manager.
    checkClass( type );
    MESCellEditorManager.registerEditor( type, this );
    return MESEditorContext.MES_DEFAULT_CONTEXT;
  }

  private void checkClass( Class<?> type )
  {
    if ( !MesClassUtility.doesExtend( type, interfaceToCheck ) )
    {
      throw new IllegalArgumentException( "Can only register for 'IMESS88Equipment' or subclasses" );
    }
  }

  @Override
  public MESEditorContext createEditorContext( IMESExtendedPropertyDescriptor beanPropertyDescriptor )
  {
    // A property that is not mandatory fails with MESRuntimeException; a mandatory one falls
    // through to the base implementation.
    if ( !beanPropertyDescriptor.isMandatory() )
    {
      throw new MESRuntimeException( "property needs to be mandatory" );
    }
    return super.createEditorContext( beanPropertyDescriptor );
  }

  @Override
  public CellEditor create()
  {
    // Delegates to the instance returned by getInstance and passes the same traits object on every
    // call.
    return IUniverseExplorerBasedCellEditorFactory.getInstance().createUniverseExplorerBasedCellEditor( traits );
  }

}
