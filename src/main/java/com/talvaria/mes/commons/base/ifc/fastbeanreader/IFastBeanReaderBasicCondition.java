package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * Tag interface for all nodes to express filter conditions
 */
public interface IFastBeanReaderBasicCondition
{
	
}
