package com.talvaria.mes.parameter.getstringproperty;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/*
 * <br><b>Description:</b><br> 
 * Base class provided from architect for MESParamGetStringProp0200.<br>
 * <br><b>Documentation: <b><br>  
 * Please refer to the provided attribute and property reference for this class<br><br>
 */
public abstract class MESGeneratedParamGetStringProp0200 extends BulkSaveableMESATObject
{
		/** Constant for the MESC-definition-name */
		protected static final String ATDEFINITION_NAME = "RS_ParamGetStringProp0200";

		/** Contract documentation is done on interface implemented by this class */
		public String getATDefinitionName()
		{
			// Subclasses that map to another definition override this, as
			// MESRtParamGetStringProp0200 does.
			return ATDEFINITION_NAME;
    }	
		
	  public MESGeneratedParamGetStringProp0200(long atRowId)
	  {
	  	super(atRowId);
	  }
	  
	  public MESGeneratedParamGetStringProp0200(MESGeneratedParamGetStringProp0200 original)
	  {
	  	super(original);
	  }

	  public MESGeneratedParamGetStringProp0200(ATRow atRow)
	  {
	  	super(atRow);
	  }

	  public MESGeneratedParamGetStringProp0200()
	  {
			super();
	  }

		protected void synchronizeAfterATRowRefresh()
		{
			super.synchronizeAfterATRowRefresh();
	 		//put startcode for OOTB synchronization here :-)
	 		//hint1: don't fire property-change-events here, they will otherwise appear on every get-call if listeners are registered
	 		//hint2: don't initialize properties that are lazy referenced objects that are instantiated in the get-method
	 		//hint3: don't invoke properties of master-mesc to prevent navigation over serveral levels of objects
		}
		/**
     * This property belongs to attribute 'RS_Property' 
     * @return Property 
     */
    public  String getProperty()
    {
    	// Reads the RS_Property column of the underlying row; the cast assumes that column holds a
    	// string.
    	return (String)this.dgtATRow.getValue("RS_Property");
    }
   /**
     *  This property belongs to attribute 'RS_Property' 
     * @param property  
     */
    public  void setProperty(String property)
    {
    	// The old value is read before the write so the change event can report both the previous
    	// and the new value.
    	String oldProperty = this.getProperty();
    	this.dgtATRow.setValue("RS_Property", property);
		  // The event is named "property", not after the column "RS_Property"; listeners must
		  // register under this name.
		  this.pcs.firePropertyChange("property",oldProperty,property);
    }

		
		/**
		 * Adds no preparation of its own and passes the superclass response through unchanged.
		 */
		public Response prepareATRowForSave(boolean isBulkSave)
		{
			Response r = super.prepareATRowForSave(isBulkSave);
		  return r;
	   }

		/**
		 * The capitalised name matches the superclass method, hence the suppressed naming warning;
		 * final keeps subclasses from changing how saving works.
		 */
		@SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION",justification="super class")
		public final void Save(Time time, String comment, AccessPrivilege savePrivilege) throws DatasweepException
		{
			super.Save(time, comment, savePrivilege);
		}
	}
