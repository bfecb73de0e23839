package com.talvaria.mes.shared0200.product.range;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Range<T>
{
	
	/**
	 * The order of the limits: three lower/three upper, two/two, or one/one.
	 */
	public enum RangeOrder
	{
		/**
		 * getName() texts are the lookup keys used by getRangeByName, so changing one breaks
		 * lookups by the old name.
		 */
		LLLHHH
		{
		    @Override
		    public String getName()
		    {
		        return "LLL" + "-" + "HHH" + " configuration";
		    }
		},
		LLHH
		{
		    @Override
		    public String getName()
		    {
		        return "LL" + "-" + "HH" + " configuration";
		    }
		},
		LH
		{
		    @Override
		    public String getName()
		    {
		        return "L" + "-" + "H" + " configuration";
		    }
		};
		
		public abstract String getName();
	}
	
	private static final Log  LOGGER = LogFactory.getLog(Range.class);
	private T                 lower;
	private T                 upper;
	private RangeOrder        order;
	private String            lName;
	private String            uName;
	/**
	 * Starts as false, while enabled stays null until setEnabled is called.
	 */
	private Boolean           showInExecution = false;
	private String			  checkKey;
	private Long			  riskClass;
	private String			  message;
	private Boolean			  enabled;
	
	
	
	
	public T getLower()
	{
		return lower;
	}
	
	public T getUpper()
	{
		return upper;
	}
	
	public RangeOrder getOrder()
	{
		return order;
	}
	
	/**
	 * Returns "" instead of null, so getCheckKey never adds the text "null".
	 */
	public String getlName()
	{
		if(lName == null)
		{
			return "";
		}
		else
		{
			return lName;
		}
	}
	
	/**
	 * @return
	 *   name of upper limit to be printed on check result LOVs
	 *   and in annotations
	 *   */
	public String getuName()
	{
		if(uName == null)
		{
			return "";
		}
		else
		{
			return uName;
		}
	}
	
	/**
	 * @return
	 *   flag indicating if range limits should be shown in quick
	 *   chemical check executions
	 *   */
	public Boolean getShowInExecution() {
		return showInExecution;
	}

	/**
	 * @return
	 *   quick chemical check key to be used in quick chemical check
	 *   process instantiation
	 *   */
	public String getCheckKey() {
		// Requires setCheckKey to have been called first. Builds key.lower.upper; for example, "K"
		// with names "L" and "H" gives "K.L.H". Unset names give empty parts, as in "K..".
		return checkKey.concat(".").concat(this.getlName()).concat(".").concat(this.getuName());
	}

	/**
	 * @return
	 *   Risk class to identify red, amber, green range limits
	 *   */
	public Long getRiskClass() {
		return riskClass;
	}
	
	/**
	 * @return
	 *   Localized message that will be displayed in tooltips and status bars.
	 *   Information on range (if range checks fails, in which class etc...)
	 *   */
	public String getMessage() {
		return message;
	}
	
	/**
	 * @return
	 *   tells whether a certain range will be evaluated or not
	 *   */
	public Boolean getEnabled() {
		return enabled;
	}
	
	public void setLower(T lower)
	{
		this.lower = lower;
	}
	
	public void setUpper(T upper)
	{
		this.upper = upper;
	}
	
	public void setOrder(RangeOrder order)
	{
		this.order = order;
	}
	
	public void setlName(String lName)
	{
		this.lName = lName;
	}
	
	public void setuName(String uName)
	{
		this.uName = uName;
	}

	public void setShowInExecution(Boolean showInExecution) {
		this.showInExecution = showInExecution;
	}

	public void setCheckKey(String checkKey) {
		this.checkKey = checkKey;
	}
	
	public void setRiskClass(Long riskClass) {
		this.riskClass = riskClass;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * A null argument is stored as false.
	 */
	public void setEnabled(Boolean enabled) {
		if(enabled==null){
			this.enabled = false;
		}
		else{
			this.enabled = enabled;
		}
	}

	public void setLimits(T lower, T upper)
	{
		this.lower = lower;
		this.upper = upper;
	}
	
	public Range(RangeOrder order)
	{
		this.order = order;
	}
	
	/**
	 * Initialize a list of available ranges
	 */
	public static <T> List<Range<T>> initRangeList()
	{
		List<Range<T>> ranges = new ArrayList<Range<T>>();
		
		ranges.add(new Range<T>(RangeOrder.LLLHHH));
		ranges.add(new Range<T>(RangeOrder.LLHH));
		ranges.add(new Range<T>(RangeOrder.LH));
		
		return ranges;
	}
	
	/**
	 * Extract a range from a list of ranges given by its name
	 * @param _rangeList the ranges to search
	 * @param _rangeName the name of the range order to look for
	 * @return the matching range
	 */
	public static <T> Range<T> getRangeByName(List<Range<T>> _rangeList,
			                                  String _rangeName)
	{
		Range<T> ran = null;
		
		// We assign the correct range type based on the identifier
		for (Range<T> r : _rangeList)
		{
			if (r.getOrder().getName().equals(_rangeName))
			{
				ran = r;
				break;
			}
		}
		
		if(ran == null)
		{
			LOGGER.error("Failed assigning range definition to range."
					+ " Please contact your system administrator.");
			throw new MESRuntimeException("Failed assigning range definition to range."
			        + " Please contact your system administrator.");
		}
		else
		{
			return ran;
		}
		
	}
	
}
