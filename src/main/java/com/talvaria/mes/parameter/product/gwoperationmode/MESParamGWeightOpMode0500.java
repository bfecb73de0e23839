/*
 * Adds choice-list meaning to the generated mode column. The stored Long can be shown as localized
 * text, read or written as a meaning string of list CLNAME, or returned as the enum constant. A
 * column mapper, registered once when the class loads, renames the attribute "mode" to
 * "modeMeaning". setMode is overridden so that every write also signals a "modeMeaning" change.
 */
package com.talvaria.mes.parameter.product.gwoperationmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.utility.DefaultATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.IATColumnNameMapper;
import com.talvaria.mes.services.s88.ifc.utility.MESAtColumnNameManager;

import org.apache.commons.lang3.StringUtils;

public class MESParamGWeightOpMode0500 extends MESGeneratedParamGWeightOpMode0500 implements IMESProcessParameterData {

    /**
     * Keeps the default attribute name for every column and replaces only "mode" with
     * "modeMeaning".
     */
    private static final IATColumnNameMapper GWEIGHT_OPMODE_MAPPER = new DefaultATColumnNameMapper() {
        @Override
        public String getAttributeNameForAtColumnName(String atColumnName, String tableName) {
            String attributeName = super.getAttributeNameForAtColumnName(atColumnName, tableName);
            if("mode".equals(attributeName)) {
                return "modeMeaning";
            }
            return attributeName;
        }
    };

    static {
        MESAtColumnNameManager.registerColumnMapper(MESParamGWeightOpMode0500.class, GWEIGHT_OPMODE_MAPPER);
    }
    
    public MESParamGWeightOpMode0500(long oid) {
        super(oid);
    }

    public MESParamGWeightOpMode0500(MESParamGWeightOpMode0500 original) {
        super(original);
    }

    public MESParamGWeightOpMode0500(ATRow atRow) {
        super(atRow);
    }

    public MESParamGWeightOpMode0500() {
        super();
    }

    
    /**
     * Returns "" when the mode is null or matches no constant. Otherwise it returns that
     * constant's localized message.
     */
    public String getDataAsString() {
        GetWeightOperationModeChoicelistEnum0500 opModeEnum = GetWeightOperationModeChoicelistEnum0500.valueOf(getMode());
        return opModeEnum!=null?opModeEnum.getChoiceElement().getLocalizedMessage():"";
    }
    
    public String getModeMeaning() {
        Long mode = getMode();
        if(mode==null) {
            return null;
        }

        return MESChoiceListHelper.getChoiceElement(GetWeightOperationModeChoicelistEnum0500.CLNAME, mode).getMeaning();
    }
    
    /**
     * A null or "" argument clears the mode. Any other text is looked up as a meaning in list
     * CLNAME, and that element's long value is stored.
     */
    public void setModeMeaning(String mode) {
        if(StringUtils.isEmpty(mode)) {
            setMode(null);
        } else {
            setMode(MESChoiceListHelper.getChoiceElement(GetWeightOperationModeChoicelistEnum0500.CLNAME, mode).getValue());
        }
    }

    @Override
    public void setMode(Long mode) {
        // Reads the meaning before and after the generated setter, so a "modeMeaning" event
        // carrying both values follows the "mode" event.
        String oldValue = getModeMeaning();
        super.setMode(mode);
        String newValue = getModeMeaning();
        pcs.firePropertyChange("modeMeaning", oldValue, newValue);
    }

    
    public GetWeightOperationModeChoicelistEnum0500 getOperationModeEnum() {
      Long mode = getMode();
      if(mode==null) {
          return null;
      }

      return GetWeightOperationModeChoicelistEnum0500.valueOf(mode);
    }
}
