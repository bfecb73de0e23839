/*
 * Mutable bean for one material parameter, holding its position, material id, order-step id,
 * quantity with unit of measure, a type and a list of allocated batch ids. Plain setters and
 * getters store and return each field unchanged, and toString formats every field through
 * DataHelper for logging.
 */
package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.MaterialParameterTypeEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DCSMaterialParameter
        implements IDCSMaterialParameter
{

    /**
     * Exposed through getMaterialPosition and setMaterialPosition.
     */
    private String bomPosition;

    private String materialID;

    private String orderStepID;

    private BigDecimal quantity;

    private String unitOfMeasure;

    /**
     * Created once and never replaced; the getter returns this same list, so changes made through
     * it or through addAllocatedBatch both show up in this bean. Duplicates are kept, and entries
     * stay in insertion order.
     */
    private final List<String> allocatedBatches = new ArrayList<>();

    private MaterialParameterTypeEnum type;

    @Override
    public String getMaterialPosition()
    {
        return bomPosition;
    }

    @Override
    public void setMaterialPosition( final String bomPosition )
    {
        this.bomPosition = bomPosition;
    }

    @Override
    public String getMaterialID()
    {
        return materialID;
    }

    @Override
    public void setMaterialID( final String materialID )
    {
        this.materialID = materialID;
    }

    @Override
    public String getOrderStepID()
    {
        return orderStepID;
    }

    @Override
    public void setOrderStepID( final String orderStepID )
    {
        this.orderStepID = orderStepID;
    }

    @Override
    public BigDecimal getQuantity()
    {
        return quantity;
    }

    @Override
    public void setQuantity( final BigDecimal quantity )
    {
        this.quantity = quantity;
    }

    @Override
    public String getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    @Override
    public void setUnitOfMeasure( final String unitOfMeasure )
    {
        this.unitOfMeasure = unitOfMeasure;
    }

    @Override
    public List<String> getAllocatedBatches()
    {
        return allocatedBatches;
    }

    @Override
    public void addAllocatedBatch( final String allocatedBatch )
    {
        allocatedBatches.add( allocatedBatch );
    }

    @Override
    public String toString()
    {
        final StringBuilder logMsgBuilder = new StringBuilder();

        DataHelper.appendField( logMsgBuilder, "bomPosition:    ", bomPosition );
        DataHelper.appendField( logMsgBuilder, "MaterialID:     ", materialID );
        DataHelper.appendField( logMsgBuilder, "orderStepID:    ", orderStepID );
        DataHelper.appendField( logMsgBuilder, "quantity:       ", quantity );
        DataHelper.appendField( logMsgBuilder, "unitOfMeasure:  ", unitOfMeasure );
        DataHelper.appendField( logMsgBuilder, "type:           ", type );
        // Batches are joined with ", ", so two entries B1 and B2 print as "B1, B2", and an empty
        // list prints an empty string.
        DataHelper.appendField( logMsgBuilder, "AllocatedBatches: ", allocatedBatches.stream().collect( Collectors.joining( ", " ) ) );

        return logMsgBuilder.toString();
    }

    @Override
    public MaterialParameterTypeEnum getType()
    {
        return type;
    }

    @Override
    public void setType( final MaterialParameterTypeEnum type )
    {
        this.type = type;
    }
}
