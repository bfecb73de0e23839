package com.talvaria.mes.apps.recipeeditor.impl.view.decorator.pev;

import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.decorator.IDecoratorRenderer;

/**
 * The decorator renderer for button containing process data information 
 *
 */
public interface IProcessDataDecoratorRenderer extends IDecoratorRenderer
{
	/**
	 * Each concrete button renderer returns exactly one of these constants from getType.
	 */
	static enum ProcessDataButtonDataType
	{
		RUNTIME_ENTITIES,
		PROCESS_EXCEPTIONS,
		PROCESS_OUTPUTS,
		PROCESS_REPORT;
	}
	
	/**
	 * Returns the type
	 * @return the type
	 */
	ProcessDataButtonDataType getType();
}
