package com.talvaria.mes.shared0400.product.range;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a range configuration in a check definition. <br>
 *
 */
public class Range<T> {
	
	/**
	 * Defines the order of the values in the range. <br>
	 *
	 */
	public enum RangeOrder {
		/**
		 * getRangeByName matches the getName strings, not the constant names, so renaming a string
		 * changes which range a lookup finds.
		 */
		LLLHHH {
			@Override
			public String getName() {
				return "LLL-HHH configuration";
			}
		},
		/** Lower limit - lower warning - upper warning - upper limit */
		LLHH {
			@Override
			public String getName() {
				return "LL-HH configuration";
			}
		},
		/** Lower limit - upper limit */
		LH {
			@Override
			public String getName() {
				return "L-H configuration";
			}
		};
		
		 /**
         * Returns a readable name for the enum.<br>
         *
         */
        public abstract String getName();
	}
	
	/** Logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(Range.class);
    
    /** Lower limit. */
    private T lower;
    
    /** Upper limit. */
    private T upper;
    
    /** Order of the range. */
    private RangeOrder order;
    
    /** Name of the lower specification. */
    private String lName;
    
    /** Name of the upper specification. */
    private String uName;
    
    /** Defines if the range value should be shown in execution. */
    private Boolean showInExecution = false;
    
    /** Saves the check key of the range. */
    private String checkKey;
    
    /** Risk class of the range. */
    private Long riskClass;
    
    /** Message of the range. */
    private String message;
    
    /** Defines if the range shall be validated. */
    private Boolean enabled;
    
    /**
     * Returns the lower.<br>
     *
     * @return {@link #lower}
     */
    public T getLower() {
        // May be null until setLower or setLimits is called.
        return lower;
    }
    
    /**
     * Returns the upper.<br>
     *
     * @return {@link #upper}
     */
    public T getUpper() {
        return upper;
    }
    
    /**
     * Returns the order.<br>
     *
     * @return {@link #order}
     */
    public RangeOrder getOrder() {
        return order;
    }
    
    /**
     * Returns the lName, or an empty string if it is not set.<br>
     *
     * @return {@link #lName}
     */
    public String getlName() {
        // Returns an empty string instead of null, which keeps getCheckKey free of the word
        // "null".
        if (lName == null) {
        	return "";
        }
    	return lName;
    }
    
    /**
     * Returns the uName, or an empty string if it is not set.<br>
     *
     * @return {@link #uName}
     */
    public String getuName() {
        if (uName == null) {
        	return "";
        }
    	return uName;
    }
    
    /**
     * Returns the showInExecution.<br>
     *
     * @return {@link #showInExecution}
     */
    public Boolean getShowInExecution() {
        // Defaults to false. A null set through the setter stays null.
        return showInExecution;
    }
    
    /**
     * Returns the check key, extended by the lower and upper specification names.<br>
     *
     * @return check key of the range
     */
    public String getCheckKey() {
        // Requires checkKey to be set. Example: key "temp", lName "min", uName "max" gives
        // "temp.min.max". With no names set, "temp" gives "temp..".
        return checkKey.concat(".").concat(getlName()).concat(".").concat(getuName());
    }
    
    /**
     * Returns the riskClass.<br>
     *
     * @return {@link #riskClass}
     */
    public Long getRiskClass() {
        return riskClass;
    }
    
    /**
     * Returns the message.<br>
     *
     * @return {@link #message}
     */
    public String getMessage() {
        return message;
    }
    
    /**
     * Returns the enabled.<br>
     *
     * @return {@link #enabled}
     */
    public Boolean getEnabled() {
        // Stays null until setEnabled is called. After that it is never null.
        return enabled;
    }
    
    /**
     * Defines the lower limit of the range.
     *
     * @param lower lower limit
     */
    public void setLower(T lower) {
        this.lower = lower;
    }
    
    /**
     * Defines the upper limit of the range.
     *
     * @param upper upper limit
     */
    public void setUpper(T upper) {
        this.upper = upper;
    }
    
    /**
     * Sets the order of the provided range.
     *
     * @param order range order
     */
    public void setOrder(RangeOrder order) {
        this.order = order;
    }
    
    /**
     * Sets the name of the lower specification.
     *
     * @param lowerName
     */
    public void setlName(String lowerName) {
        this.lName = lowerName;
    }
    
    /**
     * Sets the name of the upper specification.
     *
     * @param upperName
     */
    public void setuName(String upperName) {
        this.uName = upperName;
    }

    /**
     * Defines if the range shall be shown in execution.
     *
     * @param showInExecution show range in execution
     */
    public void setShowInExecution(Boolean showInExecution) {
        this.showInExecution = showInExecution;
    }
    
    /**
     * Sets the check key of the range.
     *
     * @param checkKey key of the check
     */
    public void setCheckKey(String checkKey) {
        this.checkKey = checkKey;
    }

    /**
     * Defines the risk class of the range.
     *
     * @param riskClass risk class ID
     */
    public void setRiskClass(Long riskClass) {
        this.riskClass = riskClass;
    }
    
    /**
     * Sets the message of the range.
     *
     * @param message range message
     */
    public void setMessage(String message) {
        this.message = message;
    }
    
    /**
     * Defines if the range shall be validated.
     *
     * @param enabled
     */
    public void setEnabled(Boolean enabled) {
        if (enabled == null) {
            // Treats a missing flag as disabled, so the range is not validated.
            this.enabled = false;
        } else {
            this.enabled = enabled;
        }
    }
    
    /**
     * Sets the limits of the range.
     *
     * @param lowerLimit lower limit
     * @param upperLimit upper limit
     */
    public void setLimits(T lowerLimit, T upperLimit) {
        // Sets both limits together. No ordering between lower and upper is checked.
        this.lower = lowerLimit;
        this.upper = upperLimit;
    }

    /**
     * The constructor takes the range order as parameter.<br>
     *
     * @param rangeOrder the range order
     */
    public Range(RangeOrder rangeOrder) {
        // The order can only be given here or through setOrder. getRangeByName relies on it being
        // non-null.
        this.order = rangeOrder;
    }
    
    /**
     * Creates a List of Ranges with a predefined Order for every entry.<br>
     *
     * @return List of Ranges in three order IDs.
     */
    public static <T> List<Range<T>> initRangeList() {
        // Holds one entry per order, in declaration order: LLLHHH, LLHH, LH.
        List<Range<T>> returnList = new ArrayList<>();
        returnList.add(new Range<T>(RangeOrder.LLLHHH));
        returnList.add(new Range<T>(RangeOrder.LLHH));
        returnList.add(new Range<T>(RangeOrder.LH));
        return returnList;
    }

    /**
     * Returns a range from the provided list with the defined Name.<br>
     *
     * @param ranges List of ranges
     * @param name String name of the range
     * @return Range from the provided list with a given order
     */
    public static <T> Range<T> getRangeByName(List<Range<T>> ranges, String name) {
        // Returns the first range whose order has the given display name, for example "L-H
        // configuration", not "LH".
        for (final Range<T> range : ranges) {
            if (range.getOrder().getName().equals(name)) {
                return range;
            }
        }

        // An unknown name or an empty list ends in an exception rather than a null result.
        LOGGER.error("Failed assigning range definition to range. Please contact your system administrator.");
        throw new MESRuntimeException("Failed assigning range definition to range. Please contact your system administrator.");
    }
}
