package com.talvaria.mes.commons.base.ifc.expression.evaluation;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Functionality related to evaluation of expression operators.
 * 
 */
public class ExpressionOperatorEvalHelper {

	/**
	 * Logger for this class.
	 */
	private static final Log LOGGER = LogFactory.getLog(ExpressionOperatorEvalHelper.class);
	
	/**
	 * Comparators available for types.
	 * Must be thread-safe for general purpose.
	 */
	private static final Map<Class<?>, Comparator<?>> COMPARATOR_FOR_TYPE;
	/**
	 * Comparator for the given object type that adapts invocations of the compare() method to
	 * the compareTo() method of Comparable.
	 */
	private static final Comparator<Comparable> COMPARABLE_TO_COMPARATOR_ADAPTER;

	/**
	 * Maps from types to arithmetic operations for the given type.
	 */
	private static final Map<Class<?>, IArithmeticOperations<?>> ARITH_OPS_FOR_TYPE;
	
	static {
		// Concurrent map because getComparator adds entries lazily at run time. It also rejects
		// null keys, so getComparator(null) and hasComparator(null) throw NullPointerException.
		COMPARATOR_FOR_TYPE = new ConcurrentHashMap<Class<?>, Comparator<?>>();
		
		COMPARATOR_FOR_TYPE.put(Time.class, new Comparator<Time>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public int compare(Time o1, Time o2) {
				return o1.compareTo(o2);
			}
		});
		
		// Any exception from MeasuredValue.compareTo is wrapped in MESRuntimeException, so callers
		// only see one unchecked type.
		COMPARATOR_FOR_TYPE.put(MeasuredValue.class, new Comparator<MeasuredValue>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public int compare(MeasuredValue o1, MeasuredValue o2) {
				try {
					return o1.compareTo(o2);
				} catch (Exception e) {
					throw new MESRuntimeException(e);
				}
			}
		});
		
		// One shared adapter serves every Comparable type that has no entry of its own. Both
		// values must be mutually comparable, otherwise compareTo may throw ClassCastException. A
		// null first argument throws NullPointerException.
		COMPARABLE_TO_COMPARATOR_ADAPTER = new Comparator<Comparable>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public int compare(Comparable o1, Comparable o2) {
				return o1.compareTo(o2);
			}
		};
		
		// Filled only in this static block and afterwards only read.
		ARITH_OPS_FOR_TYPE = new ArrayMap<Class<?>, IArithmeticOperations<?>>();
		
		ARITH_OPS_FOR_TYPE.put(Long.class, new IArithmeticOperations<Long>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public Long add(Long v1, Long v2) {
				// Long addition wraps on overflow without error, e.g. Long.MAX_VALUE + 1 gives
				// Long.MIN_VALUE.
				return v1 + v2;
			}
			/**
			 * {@inheritDoc}
			 */
			@Override
			public Long divideByLong(Long v, long n) {
				// Integer division truncates toward zero (7 / 2 = 3, -7 / 2 = -3) and throws
				// ArithmeticException when n is 0.
				return v / n;
			}
		});
		
		ARITH_OPS_FOR_TYPE.put(Float.class, new IArithmeticOperations<Float>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public Float add(Float v1, Float v2) {
				return v1 + v2;
			}
			/**
			 * {@inheritDoc}
			 */
			@Override
			public Float divideByLong(Float v, long n) {
				// Float division by 0 yields infinity or NaN instead of throwing.
				return v / n;
			}
		});
		
		ARITH_OPS_FOR_TYPE.put(BigDecimal.class, new IArithmeticOperations<BigDecimal>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public BigDecimal add(BigDecimal v1, BigDecimal v2) {
				return v1.add(v2);
			}
			/**
			 * {@inheritDoc}
			 */
			@Override
			public BigDecimal divideByLong(BigDecimal v, long n) {
				BigDecimal bigDecN = BigDecimal.valueOf(n);
				// An explicit MathContext keeps non-terminating quotients such as 1 / 3 from
				// throwing ArithmeticException.
				return v.divide(bigDecN, getContextForDivision(v, bigDecN));
			}
		});
		
		ARITH_OPS_FOR_TYPE.put(MESDuration.class, new IArithmeticOperations<MESDuration>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public MESDuration add(MESDuration v1, MESDuration v2) {
				return v1.add(v2);
			}
			/**
			 * {@inheritDoc}
			 */
			@Override
			public MESDuration divideByLong(MESDuration v, long n) {
				return v.divide(n);
			}
		});
		
		ARITH_OPS_FOR_TYPE.put(MeasuredValue.class, new IArithmeticOperations<MeasuredValue>() {
			/**
			 * {@inheritDoc}
			 */
			@Override
			public MeasuredValue add(MeasuredValue v1, MeasuredValue v2) {
				try {
					return MeasuredValueUtilities.add(v1, v2, null);
				} catch (MESIncompatibleUoMException e) {
					LOGGER.error("Exception during expression evaluation: add() failed (" +
							MeasuredValueUtilities.class.getSimpleName() + ".add(" + v1 + ", " + v2 + ", null))",
							e);
					
					// Incompatible units yield null after logging instead of an exception, so
					// callers of add must handle a null sum.
					return null;
				}
			}
			/**
			 * {@inheritDoc}
			 */
			@Override
			public MeasuredValue divideByLong(MeasuredValue v, long n) {
				return MeasuredValueUtilities.divide(v, BigDecimal.valueOf(n));
			}
		});
	}
	
	/**
	 * Get the division context.
	 * 
	 * @param dividendBigDecimal Dividend big decimal
	 * @param divisorBigDecimal Divisor big decimal
	 * @return Division context
	 */
	public static MathContext getContextForDivision(BigDecimal dividendBigDecimal,
			BigDecimal divisorBigDecimal) {
		
        // Precision is the dividend's digit count plus ceil(10/3 of the divisor's digit count).
        // E.g. 1.00 (precision 3) divided by 3 (precision 1) gives 3 + 4 = 7 digits, i.e.
        // 0.3333333. Summing as long avoids int overflow before the clamp below.
        long resultPrecision = (long) dividendBigDecimal.precision()
                + (long) Math.ceil((10. * divisorBigDecimal.precision()) / 3.);
        
        return new MathContext((int)Math.min(resultPrecision, Integer.MAX_VALUE), RoundingMode.HALF_UP);
	}
	
	/**
	 * Check whether there is a comparator for the given type.
	 * 
	 * @param type Type
	 * @return {@code true} if there exists a comparator for the given type, or {@code false} otherwise
	 */
	public static boolean hasComparator(Class<?> type) {
		return getComparator(type) != null;
	}
	
	/**
	 * Access whether comparison may be potentially unsafe or inaccurate.
	 * 
	 * @param type Type
	 * @return For the given type, {@code true} if comparison may be potentially unsafe or inaccurate, or
	 * {@code false} otherwise.
	 */
	public static boolean hasUnsafeComparator(Class<?> type) {
		// Only MeasuredValue is flagged, since its comparator wraps any exception thrown by
		// compareTo.
		return type == MeasuredValue.class;
	}
	
	/**
	 * Access the comparator for the given type. Return type is inferred automatically.
	 * 
	 * @param type Type
	 * @return Comparator for the given type, or {@code null} if no such comparator exists
	 */
	@SuppressWarnings("unchecked")
	public static <T> Comparator<T> getComparator(Class<T> type) {
		Comparator<T> comparator = (Comparator<T>)COMPARATOR_FOR_TYPE.get(type);
		
		if (comparator == null) {
			// Comparable types without an explicit entry get the shared adapter, which is then
			// cached. Non-comparable types are not cached and return null on every lookup.
			if (Comparable.class.isAssignableFrom(type)) {
				// comparable return type has already been inferred implicitly
				comparator = (Comparator<T>)COMPARABLE_TO_COMPARATOR_ADAPTER;
				
				COMPARATOR_FOR_TYPE.put(type, comparator);
			}
		}
		
		return comparator;
	}

	/**
	 * Check whether there are arithmetic operations for the given type.
	 * 
	 * @param type Type
	 * @return {@code true} if there are arithmetic operations for the given type, or {@code false} otherwise
	 */
	public static boolean hasArithmeticOperations(Class<?> type) {
		return ARITH_OPS_FOR_TYPE.containsKey(type);
	}
	
	/**
	 * Access whether arithmetic operations may be potentially unsafe or inaccurate.
	 * 
	 * @param type Type
	 * @return For the given type, {@code true} if arithmetic operations may be potentially unsafe or inaccurate, or
	 * {@code false} otherwise.
	 */
	public static boolean hasUnsafeArithmeticOperations(Class<?> type) {
		// Only MeasuredValue is flagged, since its add returns null when units are incompatible.
		return type == MeasuredValue.class;
	}

	/**
	 * Access the arithmetic operations for the given type.
	 * 
	 * @param type Type
	 * @return Arithmetic operations for the given type, or {@code null} if no such operations exist
	 */
	@SuppressWarnings("unchecked")
	public static <T> IArithmeticOperations<T> getArithmeticOperations(Class<T> type) {
		// return type has already been inferred implicitly
		return (IArithmeticOperations<T>)ARITH_OPS_FOR_TYPE.get(type);
	}
	
	/**
	 * Access the types for which arithmetic operations exist.
	 * 
	 * @return Types for which arithmetic operations exist
	 */
	public static Collection<Class<?>> getTypesSupportingArithmeticOperations() {
		// Read-only view of the registered types; it cannot be used to add or remove operations.
		return Collections.unmodifiableSet(ARITH_OPS_FOR_TYPE.keySet());
	}
	
	/**
	 * Prevent instantiation of this helper class.
	 */
	private ExpressionOperatorEvalHelper() {}
	
	
	/**
	 * Arithmetic operations for a given type.
	 * 
	 * @param <T> Type
	 */
	public static interface IArithmeticOperations<T> {
		
		/**
		 * Add two objects.
		 * 
		 * @param v1 First object
		 * @param v2 Second object
		 * @return Sum of the two objects
		 */
		public T add(T v1, T v2);
		
		/**
		 * Divide the given object by a long integral divisor.
		 * 
		 * @param v Object
		 * @param n Divisor
		 * @return Quotient of the division {@code v / n}
		 */
		public T divideByLong(T v, long n);
	}
}
