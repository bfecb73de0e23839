/*
 * Material record that reports its batch text only when it is a header entry.
 */
package com.talvaria.mes.shared.product.material;

public class ProcessedMaterialDAO0710  extends AbstractProcMaterialDAO0710
{
    public ProcessedMaterialDAO0710()
    {
        super();
    }

    @Override
    public String getBatchStr()
    {
        // Non-header entries return an empty string instead of the batch field.
        if(!isHeader)
        {
            return "";
        }
        return this.batch;
    }
}
