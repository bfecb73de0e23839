package com.talvaria.mes.clientfw.pmc.ifc.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * Data handler executing the user filter and converting the resulting AT rows
 * into {@link MESATObject}s of the data class configured in the node's template.
 */
public class ExecuteAtRowFilterToMESATObject extends FilterDataHandler {

	@Override
    @SuppressWarnings({ "unchecked" })
	public Object executeHandler() {
		try {
			// executeFilter returns null after it has reported a filter error, so there is nothing
			// to convert.
			List retval = executeFilter();
			if (retval == null) {
				return null;
			}

			return MESATObject.convertATRowsToMESATObjects(retval, getDataClass());
		} catch (Exception ex) {
			getExceptionHandler().handleUnexpectedProblem(ex);

			return null;
		}
	}

	/**
	 * @return The target class of the data node that is being populated
	 * (must be IMESATObject)
	 * @see IMESATObject
	 */
	@SuppressWarnings("unchecked")
	private Class<? extends IMESATObject> getDataClass()
	{
		// this is the IDataNode being populated by this method
		IDataNode dataNode = getDataNode();

		// the template should have the requested data class
		String dataClassName = dataNode.getTemplate().getDataClass();
		
		// load the class and check its type
		try {
			Class c = Class.forName(dataClassName);
			
			// The template's class name must be loadable and assignable to IMESATObject; otherwise
			// a MESRuntimeException is thrown.
			if (!IMESATObject.class.isAssignableFrom(c))
			{
				throw new MESRuntimeException("expected sub-class or sub-interface of IMESATObject");
			}

			// The assignability check above is what makes this unchecked cast hold.
			return (Class<? extends IMESATObject>)c;
		} catch (ClassNotFoundException e) {
			throw new MESRuntimeException(e);
		}
	}
}
