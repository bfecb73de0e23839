/*
 * Cell editor for measured-value equipment properties that adapts the generic measured-value popup
 * editor to IEquipmentPropertyCommons objects. It reads and writes the MeasuredValue on the edited
 * entity, and unwraps both the old and new entity values before delegating validation to the base
 * class. register() installs one factory that creates fresh editors for both the specification and
 * runtime usages of the measured-value property type.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.technical.MeasuredValueEquipmentPropertyType;

import javax.swing.CellEditor;

/**
 * Cell editor (popup) for measured value properties.
 */
public class MeasuredValueEquipmentPropertyCellEditor extends AbstractMeasuredValuePropertyTypeCellEditor<IEquipmentPropertyCommons> {

	
    private static final long serialVersionUID = 1L;

    @Override
    protected MeasuredValue getMeasuredValue() {
        // A null or non-entity edited object fails instanceof, so reading throws
        // IllegalArgumentException.
        if(getObjectEditing() instanceof IEquipmentPropertyCommons) {
            IEquipmentPropertyCommons entity = getObjectEditing();
            return entity.getMeasuredValue();
        } else {
            throw new IllegalArgumentException("unsuitable type of objectEditing");
        }
    }

    @Override
    protected void setMeasuredValue(MeasuredValue valueInEditor) {
        // Unlike reading, writing to an unsuitable edited object is silently skipped.
        if(getObjectEditing() instanceof IEquipmentPropertyCommons) {
            IEquipmentPropertyCommons entity = getObjectEditing();
            entity.setMeasuredValue(valueInEditor);
        }
    }


    @Override
    protected MESEditValidationResult validateValue(Object value, Object newValue) {
        // Both arguments must be IEquipmentPropertyCommons: another type raises ClassCastException
        // and null raises NullPointerException before the base validation runs.
        MeasuredValue measuredValue = ((IEquipmentPropertyCommons)value).getMeasuredValue();
        MeasuredValue newMeasuredValue = ((IEquipmentPropertyCommons)newValue).getMeasuredValue();
        return super.validateValue(measuredValue, newMeasuredValue);
    }
    
    
    
    
    /**
     * Register this cell editor factory for {@link EnumEqmPropertyTypeUsage} {@link EnumEqmPropertyTypeUsage#SPECIFICATION}
     * and {@link EnumEqmPropertyTypeUsage#RUNTIME}
     */
    public static void register() {
        // Each create call returns a new editor instance.
        final IMESCellEditorFactory FACTORY = new IMESCellEditorFactory() {
            @Override
            public CellEditor create() {
                return new MeasuredValueEquipmentPropertyCellEditor();
            }
        };

        // The same factory object is registered under both usages.
        EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(FACTORY, MeasuredValueEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.SPECIFICATION);
        EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyAndPropertyReq(FACTORY, MeasuredValueEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.RUNTIME);
    }
    
    
    
}
