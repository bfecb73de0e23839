package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfg;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParamActionCfg;

/**
 * This class is the implementation of {@link IMESCapabilityParamActionCfg}.
 */
public class MESCapabilityParamActionCfg extends MESGeneratedCapabilityParamActionCfg implements IMESCapabilityParamActionCfg{

	/**
	 * Constructs a new instance with the given key.
	 * 
	 * @param key the key
	 */
	public MESCapabilityParamActionCfg(long key) {
		super(key);
	}
	
	/**
	 * Copy constructor.
	 * 
	 * @param source the original instance
	 */
	public MESCapabilityParamActionCfg(MESCapabilityParamActionCfg source) {
		super(source);
		
	}
	
	/**
	 * Constructs a new instance based on the given row.
	 * 
	 * @param baseATRow the original object instance
	 */
	public MESCapabilityParamActionCfg(ATRow baseATRow) {
		super(baseATRow);
		
	}
	
	/**
	 * Constructor to instantiate a new detached instance
	 */
	public MESCapabilityParamActionCfg() {
		super();
		// Only newly created detached instances get the interface defaults; the other constructors
		// keep the values they were given.
		this.setExceptionEnabled(IMESCapabilityParamActionCfg.DEFAULT_EXCEPTION_ENABLED);
		this.setExceptionRiskClass(IMESCapabilityParamActionCfg.DEFAULT_EXCEPTION_RISK_CLASS);
	}
	
	
   @Override
   public IMESCapabilityParamActionCfg createCopy(String targetIdentifier) {
      // targetIdentifier is ignored; the copy keeps all values of this instance.
      return new MESCapabilityParamActionCfg(this);
   }
   
   
   @Override
   public String toString() {
      // %b prints "false" when the enabled flag is null.
      return String.format("%s [%b] <%s>", this.getCapActionIdentifier(), //
            this.getExceptionEnabled(), this.getExceptionRisk().getMeaning());
   }
}
