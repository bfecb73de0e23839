/*
 * Reads and writes the user-defined attributes of an OrderStep by fixed attribute name, with one
 * static getter and setter per attribute. Each getter casts the result of getUDA to that
 * attribute's Java type, and each setter passes its value straight to setUDA. Every attribute has
 * a UDA_ name, which the accessors use, and a paired SQL_ name. The type and usage-type attributes
 * store a Long, and extra accessors translate through MESChoiceListHelper between that Long, its
 * choice element and the element's meaning text. The class keeps no state, and any
 * DatasweepException from the object reaches callers wrapped in a RuntimeException.
 */
package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import java.util.List;

/**
 * Named UDAs von Orderstep
 *
 */
public class MESNamedUDAOrderStep {

    /**
     * Hidden Constructor
     */
    protected MESNamedUDAOrderStep() {
    }

    /**
     * Attribute name that getActualFinishDate and setActualFinishDate pass to the OrderStep;
     * changing it changes which stored attribute both of them reach.
     */
    public static final String UDA_ACTUALFINISHDATE = "X_actualFinishDate";
    /**
     * Paired name for the same attribute, which the accessors never pass to getUDA or setUDA; both
     * date attributes end in _u, while the String ones below end in _S and the Long ones in _I.
     */
    public static final String SQL_UDA_ACTUALFINISHDATE_UTC = "X_actualFinishDate_u";

    /**
     * The result is cast to Time, so a stored value of another class fails with ClassCastException
     * instead of the wrapped DatasweepException, while a null result passes the cast and is
     * returned as null.
     */
    public static Time getActualFinishDate(final OrderStep obj) {
        try {
            return (Time) obj.getUDA(UDA_ACTUALFINISHDATE);
        } catch (final DatasweepException e) {
            // Wrapping the checked exception spares callers a throws clause; with no message
            // given, the wrapper's message is the cause's toString and the original stays
            // reachable through getCause.
            throw new RuntimeException(e);
        }
    }

    public static void setActualFinishDate(final OrderStep obj, final Time val) {
        try {
            // setUDA takes the value first and the name second, and nothing here checks the
            // value's class, so a value of the wrong type is only noticed when the getter's cast
            // meets it.
            obj.setUDA(val, UDA_ACTUALFINISHDATE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_ACTUALQUANTITY = "X_actualQuantity";
    public static final String SQL_UDA_ACTUALQUANTITY = "X_actualQuantity_V";

    /**
     * Same read-and-cast pattern as the date getter, here to MeasuredValue; the planned quantity
     * below is stored the same way.
     */
    public static MeasuredValue getActualQuantity(final OrderStep obj) {
        try {
            return (MeasuredValue) obj.getUDA(UDA_ACTUALQUANTITY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setActualQuantity(final OrderStep obj, final MeasuredValue val) {
        try {
            obj.setUDA(val, UDA_ACTUALQUANTITY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_ACTUALSTARTDATE = "X_actualStartDate";
    public static final String SQL_UDA_ACTUALSTARTDATE_UTC = "X_actualStartDate_u";

    public static Time getActualStartDate(final OrderStep obj) {
        try {
            return (Time) obj.getUDA(UDA_ACTUALSTARTDATE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setActualStartDate(final OrderStep obj, final Time val) {
        try {
            obj.setUDA(val, UDA_ACTUALSTARTDATE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_COMMENT = "X_comment";
    public static final String SQL_UDA_COMMENT = "X_comment_S";

    /**
     * String attributes such as this comment are returned as stored, with no trimming or
     * null-to-empty conversion in this method.
     */
    public static String getComment(final OrderStep obj) {
        try {
            return (String) obj.getUDA(UDA_COMMENT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setComment(final OrderStep obj, final String val) {
        try {
            obj.setUDA(val, UDA_COMMENT);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_COSTCENTER = "X_costCenter";
    public static final String SQL_UDA_COSTCENTER = "X_costCenter_S";

    /**
     * The cost center is a plain String here, not a reference to another object, so no lookup is
     * made when it is read or written.
     */
    public static String getCostCenter(final OrderStep obj) {
        try {
            return (String) obj.getUDA(UDA_COSTCENTER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setCostCenter(final OrderStep obj, final String val) {
        try {
            obj.setUDA(val, UDA_COSTCENTER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_ERPFINISH = "X_erpFinish";
    public static final String SQL_UDA_ERPFINISH = "X_erpFinish_I";

    /**
     * ERP start and finish are stored as Long rather than Time, so a value stored under this name
     * as another number class, such as Integer, fails the cast.
     */
    public static Long getErpFinish(final OrderStep obj) {
        try {
            return (Long) obj.getUDA(UDA_ERPFINISH);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setErpFinish(final OrderStep obj, final Long val) {
        try {
            obj.setUDA(val, UDA_ERPFINISH);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_ERPPHASENUMBER = "X_erpPhaseNumber";
    public static final String SQL_UDA_ERPPHASENUMBER = "X_erpPhaseNumber_S";

    /**
     * The ERP phase number is read as a String, not a Long, even though the ERP start and finish
     * beside it are Long.
     */
    public static String getErpPhaseNumber(final OrderStep obj) {
        try {
            return (String) obj.getUDA(UDA_ERPPHASENUMBER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setErpPhaseNumber(final OrderStep obj, final String val) {
        try {
            obj.setUDA(val, UDA_ERPPHASENUMBER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_ERPSTART = "X_erpStart";
    public static final String SQL_UDA_ERPSTART = "X_erpStart_I";

    public static Long getErpStart(final OrderStep obj) {
        try {
            return (Long) obj.getUDA(UDA_ERPSTART);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setErpStart(final OrderStep obj, final Long val) {
        try {
            obj.setUDA(val, UDA_ERPSTART);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_NUMBER = "X_number";
    public static final String SQL_UDA_NUMBER = "X_number_S";

    /**
     * Plain String read of the step number; the value is returned unchanged.
     */
    public static String getNumber(final OrderStep obj) {
        try {
            return (String) obj.getUDA(UDA_NUMBER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setNumber(final OrderStep obj, final String val) {
        try {
            obj.setUDA(val, UDA_NUMBER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_PLANNEDQUANTITY = "X_plannedQuantity";
    public static final String SQL_UDA_PLANNEDQUANTITY = "X_plannedQuantity_V";

    public static MeasuredValue getPlannedQuantity(final OrderStep obj) {
        try {
            return (MeasuredValue) obj.getUDA(UDA_PLANNEDQUANTITY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setPlannedQuantity(final OrderStep obj, final MeasuredValue val) {
        try {
            obj.setUDA(val, UDA_PLANNEDQUANTITY);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_STATUS = "X_status";
    public static final String SQL_UDA_STATUS = "X_status_I";

    /**
     * The status comes back as the raw Long with no choice-list lookup, unlike type and usage
     * type, so any meaning of the number is left to the caller.
     */
    public static Long getStatus(final OrderStep obj) {
        try {
            return (Long) obj.getUDA(UDA_STATUS);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setStatus(final OrderStep obj, final Long val) {
        try {
            obj.setUDA(val, UDA_STATUS);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_TARGETMATERIAL = "X_targetMaterial";
    public static final String SQL_UDA_TARGETMATERIAL = "X_targetMaterial_21";

    /**
     * Returns the referenced Part object as stored, cast from the Object that getUDA returns.
     */
    public static Part getTargetMaterial(final OrderStep obj) {
        try {
            return (Part) obj.getUDA(UDA_TARGETMATERIAL);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setTargetMaterial(final OrderStep obj, final Part val) {
        try {
            obj.setUDA(val, UDA_TARGETMATERIAL);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_TYPE = "X_type";
    public static final String SQL_UDA_TYPE = "X_type_I";

    /**
     * Reads the stored Long and resolves it through MESChoiceListHelper in the list named
     * StepType; the same list name appears again in setTypeAsMeaning, so both must change
     * together.
     */
    public static IMESChoiceElement getType(final OrderStep obj) {
        try {
            return MESChoiceListHelper.getChoiceElement("StepType", (Long) obj.getUDA(UDA_TYPE));
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getTypeAsMeaning(final OrderStep obj) {
        // Calls getType twice, so the attribute is read and looked up twice per call; it returns
        // null when the lookup yields null, otherwise that element's meaning.
        return (null == MESNamedUDAOrderStep.getType(obj) ? null : MESNamedUDAOrderStep.getType(obj).getMeaning());
    }

    public static Long getTypeAsValue(final OrderStep obj) {
        try {
            // Raw counterpart of getType that returns the stored Long without touching the choice
            // list.
            return (Long) obj.getUDA(UDA_TYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setType(final OrderStep obj, final IMESChoiceElement val) {
        try {
            // Only the element's numeric value is stored, so getType later rebuilds an element
            // from that number; a null element sets the attribute to null.
            obj.setUDA((null == val ? null : val.getValue()), UDA_TYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setTypeAsMeaning(final OrderStep obj, final String val) {
        try {
            // A null meaning stores null, while a non-null meaning must resolve to an element in
            // StepType, because getValue is called directly on the lookup result before anything
            // is stored.
            obj.setUDA((null == val ? null : MESChoiceListHelper.getChoiceElement("StepType", val).getValue()), UDA_TYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setTypeAsValue(final OrderStep obj, final Long val) {
        try {
            // The number is stored without any check against the StepType list, so a value that
            // list lacks is accepted here and only matters when getType looks it up.
            obj.setUDA(val, UDA_TYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_USAGETYPE = "X_usageType";
    public static final String SQL_UDA_USAGETYPE = "X_usageType_I";

    /**
     * Usage-type accessors mirror the type accessors step for step but resolve against the list
     * named RecipeUsageType, which is also repeated in setUsageTypeAsMeaning.
     */
    public static IMESChoiceElement getUsageType(final OrderStep obj) {
        try {
            return MESChoiceListHelper.getChoiceElement("RecipeUsageType", (Long) obj.getUDA(UDA_USAGETYPE));
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getUsageTypeAsMeaning(final OrderStep obj) {
        // As with getTypeAsMeaning, the attribute is read and looked up twice, and null comes back
        // when the lookup yields null.
        return (null == MESNamedUDAOrderStep.getUsageType(obj) ? null : MESNamedUDAOrderStep.getUsageType(obj).getMeaning());
    }

    public static Long getUsageTypeAsValue(final OrderStep obj) {
        try {
            return (Long) obj.getUDA(UDA_USAGETYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setUsageType(final OrderStep obj, final IMESChoiceElement val) {
        try {
            obj.setUDA((null == val ? null : val.getValue()), UDA_USAGETYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setUsageTypeAsMeaning(final OrderStep obj, final String val) {
        try {
            // A non-null meaning has to exist in RecipeUsageType, since its element's getValue is
            // called without a null check.
            obj.setUDA((null == val ? null : MESChoiceListHelper.getChoiceElement("RecipeUsageType", val).getValue()), UDA_USAGETYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setUsageTypeAsValue(final OrderStep obj, final Long val) {
        try {
            obj.setUDA(val, UDA_USAGETYPE);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_WORKCENTER = "X_workCenter";
    public static final String SQL_UDA_WORKCENTER = "X_workCenter_51";

    public static WorkCenter getWorkCenter(final OrderStep obj) {
        try {
            // Single work-center reference, stored under a different name from the work-center
            // list below, so setting one does not change the other.
            return (WorkCenter) obj.getUDA(UDA_WORKCENTER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setWorkCenter(final OrderStep obj, final WorkCenter val) {
        try {
            obj.setUDA(val, UDA_WORKCENTER);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_WORKCENTERS = "X_workCenters";
    public static final String SQL_UDA_WORKCENTERS = "X_workCenters_51";

    /**
     * @return List<WorkCenter>
     */
    public static List<WorkCenter> getWorkCenters(final OrderStep obj) {
        try {
            // Unchecked cast: at runtime only the List itself is checked, so a stored list holding
            // other element classes is returned as is and fails later where an element is used as
            // a WorkCenter.
            return (List<WorkCenter>) obj.getUDA(UDA_WORKCENTERS);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setWorkCenters(final OrderStep obj, final List<WorkCenter> val) {
        try {
            // The caller's list is handed to setUDA as given, and its element types are not
            // checked here.
            obj.setUDA(val, UDA_WORKCENTERS);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String UDA_DEDICATEDSTATION = "X_dedicatedStation";
    public static final String SQL_UDA_DEDICATEDSTATION = "X_dedicatedStation_38";

    public static Station getDedicatedStation(final OrderStep obj) {
        try {
            // Returns the Station reference stored under this name, cast from the Object that
            // getUDA returns.
            return (Station) obj.getUDA(UDA_DEDICATEDSTATION);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setDedicatedStation(final OrderStep obj, final Station val) {
        try {
            obj.setUDA(val, UDA_DEDICATEDSTATION);
        } catch (final DatasweepException e) {
            throw new RuntimeException(e);
        }
    }

}
