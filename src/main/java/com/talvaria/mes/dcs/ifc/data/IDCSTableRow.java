package com.talvaria.mes.dcs.ifc.data;

/**
 * A data row. Unlike the header row, it carries a sequence number.
 */
public interface IDCSTableRow extends IDCSTableContentRow {

    /**
     * @return the sequence number of the row
     */
    public int getSequenceNr();

}
