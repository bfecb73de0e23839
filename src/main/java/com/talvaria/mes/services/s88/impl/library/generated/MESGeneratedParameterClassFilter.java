/*
 * Builds query criteria over rows of the X_ParameterClass AT definition and returns the matching
 * rows as parameter class objects. Each criterion method pairs one property (description, instance
 * class name, name or specific editor) with its X_ column and one of four comparisons: contains,
 * equal to, not equal to or starting with. It hands that pair to the matching inherited
 * ATRowFilter column method and casts the result to IMESParameterClassFilter so calls can be
 * chained. Callers add criteria first and then call getFilteredObjects, which passes the
 * configured filter to a shared MESATObject helper.
 */
package com.talvaria.mes.services.s88.impl.library.generated;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClassFilter;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedParameterClassFilter;
import com.talvaria.mes.services.s88.impl.library.MESParameterClass;

import java.util.List;

/**
 * Generated base class for server-side filter implementation.
 */
public class MESGeneratedParameterClassFilter extends ATRowFilter
	implements IMESGeneratedParameterClassFilter
{
	/** serialVersionUID */
	private static final long	serialVersionUID	= 1L;
	
	/** AT definition name of related objects. */
	private static final String ATDEFINITION_NAME = "X_ParameterClass";
	
	// constructors
	public MESGeneratedParameterClassFilter(Server server)
	{
		// The AT definition is fixed here, so every column name given to a criterion method later
		// must be a column of X_ParameterClass.
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedParameterClassFilter()
	{
		// The server comes from PCContext.getServerImpl(), so this form needs that context to hold
		// a server before the filter is created.
		this(PCContext.getServerImpl());
	}
	
	// accessors
	public List<IMESParameterClass> getFilteredObjects()
	{
		// Call this after all criteria are added. The helper receives this filter together with
		// MESParameterClass as the element class for the list it returns.
		return MESATObject.getFilteredMESATObjectList(this,
													  MESParameterClass.class);
	}
	
	public IMESParameterClassFilter forDescriptionContaining(String descriptionContainingFilterValue)
		throws DatasweepException
	{
		// The criterion methods all follow this pattern: column name plus value go to the
		// inherited method, and DatasweepException from it propagates. The cast throws
		// ClassCastException unless the returned object implements IMESParameterClassFilter.
		return (IMESParameterClassFilter) forColumnNameContaining("X_description",
																  descriptionContainingFilterValue);
	}
	
	public IMESParameterClassFilter forDescriptionEqualTo(String descriptionEqualToFilterValue)
		throws DatasweepException
	{
		// An equal-to test on X_description. For example, forDescriptionEqualTo("Mixing") keeps
		// only rows whose description is exactly "Mixing".
		return (IMESParameterClassFilter) forColumnNameEqualTo("X_description",
															   descriptionEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forDescriptionNotEqualTo(String descriptionNotEqualToFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameNotEqualTo("X_description",
																  descriptionNotEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forDescriptionStartingWith(String descriptionStartingWithFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameStartingWith("X_description",
																	descriptionStartingWithFilterValue);
	}
	
	public IMESParameterClassFilter forInstanceClassNameContaining(String instanceClassNameContainingFilterValue)
		throws DatasweepException
	{
		// Instance class name criteria all target the X_instanceClassName column.
		return (IMESParameterClassFilter) forColumnNameContaining("X_instanceClassName",
																  instanceClassNameContainingFilterValue);
	}
	
	public IMESParameterClassFilter forInstanceClassNameEqualTo(String instanceClassNameEqualToFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameEqualTo("X_instanceClassName",
															   instanceClassNameEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forInstanceClassNameNotEqualTo(String instanceClassNameNotEqualToFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameNotEqualTo("X_instanceClassName",
																  instanceClassNameNotEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forInstanceClassNameStartingWith(String instanceClassNameStartingWithFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameStartingWith("X_instanceClassName",
																	instanceClassNameStartingWithFilterValue);
	}
	
	public IMESParameterClassFilter forNameContaining(String nameContainingFilterValue)
		throws DatasweepException
	{
		// Name criteria target X_name. For example, forNameStartingWith("Mix") followed by
		// forNameNotEqualTo("MixOld") chains two criteria on the same column.
		return (IMESParameterClassFilter) forColumnNameContaining("X_name",
																  nameContainingFilterValue);
	}
	
	public IMESParameterClassFilter forNameEqualTo(String nameEqualToFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameEqualTo("X_name",
															   nameEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forNameNotEqualTo(String nameNotEqualToFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameNotEqualTo("X_name",
																  nameNotEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forNameStartingWith(String nameStartingWithFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameStartingWith("X_name",
																	nameStartingWithFilterValue);
	}
	
	public IMESParameterClassFilter forSpecificEditorContaining(String specificEditorContainingFilterValue)
		throws DatasweepException
	{
		// Specific editor criteria target the X_specificEditor column, with the same four
		// comparisons as the other properties.
		return (IMESParameterClassFilter) forColumnNameContaining("X_specificEditor",
																  specificEditorContainingFilterValue);
	}
	
	public IMESParameterClassFilter forSpecificEditorEqualTo(String specificEditorEqualToFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameEqualTo("X_specificEditor",
															   specificEditorEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forSpecificEditorNotEqualTo(String specificEditorNotEqualToFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameNotEqualTo("X_specificEditor",
																  specificEditorNotEqualToFilterValue);
	}
	
	public IMESParameterClassFilter forSpecificEditorStartingWith(String specificEditorStartingWithFilterValue)
		throws DatasweepException
	{
		return (IMESParameterClassFilter) forColumnNameStartingWith("X_specificEditor",
																	specificEditorStartingWithFilterValue);
	}
}
