/*
 * Fast-bean-reader mapping of one row of the UDA_OrderStepInput table. The object_key column is
 * the identifier and is read into key. The X_comment_S column supplies the comment text of that
 * order step input.
 */
package com.talvaria.mes.apps.order.impl.action;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Id;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;

/**
 * Bean class for UDAs of OrderStepInput
 */
@Table(name = "UDA_OrderStepInput")
public final class OrderStepInputUDAModel implements
IKeyedFastBeanModel {

    /**
     * Equals the property name behind getKey and setKey.
     */
    public final static String COLUMN_NAME_ORDER_STEP_INPUT_KEY = "key";

    private long key;
    private String comment;

    @Id
    @Column(name = "object_key")
    public long getKey() {
        return key;
    }
    
	public void setKey(long value) {
		this.key = value;
	}

    @Column(name = "X_comment_S")
    public String getComment() {
        return comment;
    }
    
	public void setComment(String value) {
		this.comment = value;
	}
}
