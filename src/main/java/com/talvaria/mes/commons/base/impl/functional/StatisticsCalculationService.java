package com.talvaria.mes.commons.base.impl.functional;

import com.talvaria.mes.commons.base.ifc.functional.BasicMathOperationsHelper;
import com.talvaria.mes.commons.base.ifc.functional.BasicMathOperationsHelper.IBasicMathOperations;
import com.talvaria.mes.commons.base.ifc.functional.IStatisticsCalculationService;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements several calculations on an input list: min, max, sum, average, stdevp
 *
 *
 */
public class StatisticsCalculationService implements IStatisticsCalculationService
{
  /**
   * Message shared by var and varp for a null list, fewer than two non-null values, or an average
   * that could not be computed.
   */
  private static final String VARIANCE_CALC_INVALID_ARGUMENT = "Variance calculation expects at least  2 valid (non null) elements in the data list"; //$NON-NLS-1$
  private static final String EMPTY_LIST = "Data List can not be null"; //$NON-NLS-1$
  private static final String BAD_TYPE = "Bad Type for Statistics calculations"; //$NON-NLS-1$

  /**
   * Calculates the minimum of all input values object by object. Null values are skipped.
   *
   * @throws IllegalArgumentException in case of a null input list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined comparator
   *
   * @param valueList list containing the values to obtain the minimum
   *
   * @return the minimum value
   */
  @Override @SuppressWarnings("unchecked")
  public <T> T min(final List<T> valueList)
  {
    //data list should not be null
    if(checkValueList(valueList, 0) == false)
    {
      // A null list is the only case rejected here; an empty or all-null list passes the check
      // with minimum 0 and yields null.
      throw new IllegalArgumentException(EMPTY_LIST);
    }
    //Iterate on the data list to obtain the minimum
    Object min = null;
    // The comparator is taken from the class of the first non-null element and then used for every
    // later element, including those of other classes.
    Comparator<Object> tComparator = null;
    for(Object v : valueList)
    {
      if(v != null)
      {
        if(min == null)
        {
          min = v;
          // All later elements are compared with the comparator for this class, so the first
          // non-null element decides how the list is ordered.
          tComparator = BasicMathOperationsHelper.getComparator((Class<Object>) min.getClass());
        }
        else
        {
          // Any RuntimeException from the comparison, for example a type that cannot be compared,
          // makes the whole result null rather than an exception.
          try
          {
            if(tComparator.compare(v, min) < 0)
            {
              min = v;
            }
          }
          catch(RuntimeException re)
          {
            //either bad type or at least two elements are comparing errors, therefore calculation should not proceed
            return null;
          }
        }
      }
    }
    // Null when the list is empty or holds only nulls.
    return (T)min;
  }

  /**
   * Calculates the maximum of all input values object by object. Null values are skipped.
   *
   * @throws IllegalArgumentException in case of a null input list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined comparator
   *
   * @param valueList list containing the values to obtain the maximum
   *
   * @return the maximum value
   */
  @Override @SuppressWarnings("unchecked")
  public <T> T max(final List<T> valueList)
  {
    //data list should not be null
    if(checkValueList(valueList, 0) == false)
    {
      throw new IllegalArgumentException(EMPTY_LIST);
    }
    //Iterate on the data list to obtain the maximum
    Object max = null;
    // Same single-comparator rule as in min: the first non-null element decides how all others are
    // compared.
    Comparator<Object> tComparator = null;
    for(Object v : valueList)
    {
      if(v != null)
      {
        if(max == null)
        {
          max = v;
          // All later elements are compared with the comparator for this class.
          tComparator = BasicMathOperationsHelper.getComparator((Class<Object>) max.getClass());
        }
        else
        {
          // As in min, any RuntimeException while comparing ends the search with a null result.
          try
          {
            if(tComparator.compare(v, max) > 0)
            {
              max = v;
            }
          }
          catch(RuntimeException re)
          {
            //either bad type or at least two elements are comparing errors, therefore calculation should not proceed
            return null;
          }
        }
      }
    }
    // Null when the list is empty or holds only nulls.
    return (T)max;
  }

  /**
   * Calculates the average of all input values object by object. Null values are skipped.
   * The result has the scale of the value with the biggest scale in the input list.
   *
   * @throws IllegalArgumentException in case of a null input list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined arithmetic operations
   *
   * @param valueList list containing the values to obtain the average
   *
   * @return The average of the values.
   */
  @Override
  public <T> T average(final List<T> valueList)
  {
    // Scales the result to the largest scale found in the input list.
    return this.average(valueList, true);
  }

  /**
   * Calculates the average of all input values object by object. Null values are skipped.
   *
   * The scaling of the result is performed like in {@link IStatisticsCalculationService#average(List)}. It can be turned
   * off if several calculation are performed step by step and scaling should only be done by the calling method.
   *
   * @param valueList list containing the values to obtain the average
   * @param scaleResult true if scaling should be performed
   *
   * @return The average of the values.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> T average(final List<T> valueList, boolean scaleResult)
  {
    //Check data list
    if(checkValueList(valueList, 0) == false)
    {
      // Only a null list is rejected; an empty or all-null list reaches the counter check below
      // and returns null.
      throw new IllegalArgumentException(EMPTY_LIST);
    }

    //iterate on the data list to obtain the sum
    Object sum = null;
    IBasicMathOperations tOperations = null;
    // Counts only non-null values, so nulls do not lower the average: {2, null, 4} gives 6 / 2 =
    // 3.
    long counter = 0;
    for(Object v : valueList)
    {
      if(v != null)
      {
        counter ++;
        if(sum == null)
        {
          sum = v;
          // The arithmetic for the first non-null element's class is used for every later element.
          tOperations = BasicMathOperationsHelper.getBasicMathOperations(sum.getClass());
          if(tOperations == null)
          {
            // Thrown as soon as the first non-null element has an unsupported type, before any
            // addition is done.
            throw new IllegalArgumentException(BAD_TYPE);
          }
        }
        else
        {
          sum = tOperations.add(sum, v);
          if(sum == null)
          {
            // Null value as a result means error while doing the calculation, e.g. overflow.
            return null;
          }
        }
      }
    }
    // No non-null values were found, so there is nothing to divide; this also keeps divideByLong
    // from being called with 0.
    if(counter == 0)
    {
      return null;
    }
    //divide the sum by the number of non null values
    Object average = tOperations.divideByLong(sum, counter);
    // Callers that go on calculating (var, varp) pass false so that rounding happens only once, at
    // the end.
    if(scaleResult)
    {
      return (T) tOperations.scaleResultBasedOnInputScales(average, valueList);
    }
    return (T)average;
  }

  /**
   * Calculates the sum of all input values object by object.
   *
   * @throws IllegalArgumentException in case of a null input list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined arithmetic operations
   *
   * @param valueList list containing the values to obtain the sum
   *
   * @return The sum object of the values.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> T sum(final List<T> valueList)
  {
    //Check data list
    if(checkValueList(valueList, 0) == false)
    {
      // Only a null list is rejected; an empty or all-null list returns null.
      throw new IllegalArgumentException(EMPTY_LIST);
    }

    //iterate on the data list to obtain the sum
    Object sum = null;
    IBasicMathOperations tOperations = null;
    for(Object v : valueList)
    {
      if(v != null)
      {
        if(sum == null)
        {
          sum = v;
          // The arithmetic for the first element's class is used for every later element.
          tOperations = BasicMathOperationsHelper.getBasicMathOperations(sum.getClass());
          if(tOperations == null)
          {
            throw new IllegalArgumentException(BAD_TYPE);
          }
        }
        else
        {
          sum = tOperations.add(sum, v);
          if(sum == null)
          {
            // Null value as a result means error while doing the calculation, e.g. overflow.
            return null;
          }
        }
      }
    }
    // A list with a single non-null value returns that value unchanged. An empty or all-null list
    // returns null.
    return (T)sum;
  }

  /**
   * Calculates the sample variance of all input values with bessel's correction ( = n-1 ).
   * A result is only calculate if at least two not null values are existing.
   * The result has the scale of the value with the biggest scale in the input list.
   *
   * @throws IllegalArgumentException in case of an empty,null input or non existing two not null values in the list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined arithmetic operations
   *
   * @param valueList list containing the values to obtain the variance
   *
   * @return The variance of the values.
   */
  @Override
  public <T> T var(final List<T> valueList)
  {
    // Scales the result to the largest scale found in the input list.
    return this.var(valueList, true);
  }

  /**
   * Calculates the sample variance of all input values with bessel's correction ( = n-1 ).
   * A result is only calculate if at least two not null values are existing.
   *
   * The scaling of the result based on valueList can be turned off using the scaleResult argument.
   *
   * @throws IllegalArgumentException in case of an empty,null input or non existing two not null values in the list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined arithmetic operations
   *
   * @param valueList (list of) values to obtain the sample variance
   * @param scaleResult true if scaling should be performed, false if scaling should be turned off
   *
   * @return The sample variance of the values.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> T var(final List<T> valueList, boolean scaleResult)
  {
    //Check data list
    if(checkValueList(valueList, 2) == false)
    {
      // The minimum of 2 keeps counter - 1 at 1 or more in the division below.
      throw new IllegalArgumentException(VARIANCE_CALC_INVALID_ARGUMENT);
    }
    // Calculate the average without scaling
    Object average = this.average(valueList, false);
    if(average == null)
    {
      // An overflow while summing inside average is reported here as an IllegalArgumentException,
      // unlike an overflow in this method's own loop, which returns null.
      throw new IllegalArgumentException(VARIANCE_CALC_INVALID_ARGUMENT);
    }
    //iterate on the data list to obtain the sum of the square difference to the mean
    Object sumOfSqrDiff = null;
    IBasicMathOperations tOperations = null;
    long counter = 0;
    for(Object v : valueList)
    {
      if(v != null)
      {
        counter ++;
        if(sumOfSqrDiff == null)
        {
          // The arithmetic is chosen by the class of the average, not of the elements.
          tOperations = BasicMathOperationsHelper.getBasicMathOperations(average.getClass());
          if(tOperations == null)
          {
            throw new IllegalArgumentException(BAD_TYPE);
          }
          sumOfSqrDiff = tOperations.sqr(tOperations.subtract(v, average));
        }
        else
        {
          // For {1, 2, 3}: (1-2)^2 + (2-2)^2 + (3-2)^2 = 2, so the sample variance is 2 / (3 - 1)
          // = 1.
          sumOfSqrDiff = tOperations.add(sumOfSqrDiff, tOperations.sqr(tOperations.subtract(v, average)));
          if(sumOfSqrDiff == null)
          {
            // Null value as a result means error while doing the calculation, e.g. overflow.
            return null;
          }
        }
      }
    }
    //divide the sum of the square difference to the mean by the number of non null values minus one
    Object 	variance = tOperations.divideByLong(sumOfSqrDiff, counter - 1);
    // Scaling is skipped when stddev calls this method, so the square root is taken of the
    // unrounded variance.
    if(scaleResult)
    {
      return (T) tOperations.scaleResultBasedOnInputScales(variance, valueList);
    }
    return (T)variance;
  }

  /**
   * Calculates the variance over a whole population of all input values without bessel's correction ( = n ).
   * A result is only calculated if at least two not null values are existing.
   * The result has the scale of the value with the biggest scale in the input list.
   *
   * @throws IllegalArgumentException in case of an empty,null input or non existing two not null values in the list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined arithmetic operations
   *
   * @param valueList (list of) values to obtain the population variance
   *
   * @return The population variance of the values.
   */
  @Override
  public <T> T varp(final List<T> valueList)
  {
    return this.varp(valueList, true);
  }


  /**
   * Calculates the variance over a whole population of all input values without bessel's correction ( = n ).
   * A result is only calculated if at least two not null values are existing.
   *
   * The scaling of the result based on valueList can be turned off using the scaleResult argument.
   *
   * @throws IllegalArgumentException in case of an empty,null input or non existing two not null values in the list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined arithmetic operations
   *
   * @param valueList (list of) values to obtain the population variance
   * @param scaleResult true if scaling should be performed, false if scaling should be turned off
   *
   * @return The population variance of the values.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> T varp(final List<T> valueList, boolean scaleResult)
  {
    //Check data list
    if(checkValueList(valueList, 2) == false)
    {
      // Requires two non-null values, although dividing by n would accept one.
      throw new IllegalArgumentException(VARIANCE_CALC_INVALID_ARGUMENT);
    }

    // Calculate the average
    Object average = this.average(valueList, false);
    if(average == null)
    {
      // An overflow in the average is reported as an IllegalArgumentException here, not as null.
      throw new IllegalArgumentException(VARIANCE_CALC_INVALID_ARGUMENT);
    }
    //iterate on the data list to obtain the sum of the square difference to the mean
    Object sumOfSqrDiff = null;
    IBasicMathOperations tOperations = null;
    long counter = 0;
    for(Object v : valueList)
    {
      if(v != null)
      {
        counter ++;
        if(sumOfSqrDiff == null)
        {
          // The arithmetic is chosen by the class of the average, not of the elements.
          tOperations = BasicMathOperationsHelper.getBasicMathOperations(average.getClass());
          if(tOperations == null)
          {
            throw new IllegalArgumentException(BAD_TYPE);
          }
          sumOfSqrDiff = tOperations.sqr(tOperations.subtract(v, average));
        }
        else
        {
          // For {1, 2, 3} the sum of squared differences is 2, so the population variance is 2 /
          // 3.
          sumOfSqrDiff = tOperations.add(sumOfSqrDiff, tOperations.sqr(tOperations.subtract(v, average)));
          if(sumOfSqrDiff == null)
          {
            // Null value as a result means error while doing the calculation, e.g. overflow.
            return null;
          }
        }
      }
    }
    //divide the sum of the square difference to the mean by the number of non null values (without bessel's correction)
    Object 	varp = tOperations.divideByLong(sumOfSqrDiff, counter);
    // Scaling is skipped when stddevp calls this method, so the root is taken before any rounding.
    if(scaleResult)
    {
      return (T) tOperations.scaleResultBasedOnInputScales(varp, valueList);
    }
    return (T)varp;
  }

  /**
   * The square root of the sample variance of all input values with bessel's correction ( = n-1 ).
   * A result is only calculate if at least two not null values are existing.
   * The result has the scale of the value with the biggest scale in the input list.
   *
   * @throws IllegalArgumentException in case of an empty,null input or non existing two not null values in the list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined sqrt operation
   *
   * @param valueList (list of) values to obtain the standard deviation
   *
   * @return The standard deviation of the values.
   */
  @Override
  public <T> T stddev(final List<T> valueList)
  {
    try
    {
      // The variance is unscaled so that rounding to the input scale happens only once, after the
      // square root.
      Object varp = this.var(valueList, false);
      IBasicMathOperations tOperations = BasicMathOperationsHelper.getBasicMathOperations(varp.getClass());
      // For {1, 2, 3}: variance 1, square root 1.
      return (T)tOperations.scaleResultBasedOnInputScales(tOperations.sqrt(varp), valueList);
    }
    catch(IllegalArgumentException iae)
    {
      throw iae;
    }
  }

  /**
   * The square root of the variance of all input values without bessel's correction ( = n ).
   * A result is only calculate if at least two not null values are existing.
   * The result has the scale of the value with the biggest scale in the input list.
   *
   * @throws IllegalArgumentException in case of an empty,null input or non existing two not null values in the list
   * @throws IllegalArgumentException in case on the input is an array of types without a defined sqrt operation
   *
   * @param valueList (list of) values to obtain the standard deviation
   *
   * @return The population standard deviation of the values.
   */
  @Override
  public <T> T stddevp(final List<T> valueList)
  {
    try
    {
      // The variance is unscaled so that rounding to the input scale happens only once, after the
      // square root.
      Object varp = this.varp(valueList, false);
      IBasicMathOperations tOperations = BasicMathOperationsHelper.getBasicMathOperations(varp.getClass());
      return (T)tOperations.scaleResultBasedOnInputScales(tOperations.sqrt(varp), valueList);
    }
    catch(IllegalArgumentException iae)
    {
      throw iae;
    }
  }




  /**
   * Performs a basic validation on the list to be handled by the statistics calculation methods.
   * The validation checks if the input list is not null and if it contains at least a certain number of valid values.
   *
   * @param valueList (list of) values to validate
   * @param minimumValidValues minimum number of non null elements in the input list
   *
   * @return true if valueList is not null and contains the minimum number of valid elements, false otherwise
   */
  protected <T> boolean checkValueList(final List<T> valueList, int minimumValidValues)
  {
    boolean result = false;
    if(valueList != null)
    {
      int validElements = 0;
      Iterator<T> iterator = valueList.iterator();
      // Stops as soon as the minimum is reached, so long lists are not scanned in full; with a
      // minimum of 0 only the null check applies.
      while(iterator.hasNext() && validElements < minimumValidValues)
      {
        T v = iterator.next();
        if(v!= null)
        {
          validElements ++;
        }
      }
      if(validElements >= minimumValidValues)
      {
        result = true;
      }
      else
      {
        result = false;
      }
    }
    else
    {
      result = false;
    }
    return result;
  }

  /**
   * Checks whether the input value is of a type for which the statistics calculations like {@link IStatisticsCalculationService#average(List)} are supported by this class.
   *
   * @param value The value to check
   *
   * @return true if statistics calculations are supported by the underlying math implementations, false otherwise
   */
  @Override
  public <T> boolean supportsStatisticsCalculations(final T value)
  {
    // A null value throws NullPointerException here, because getClass is called on it.
    return BasicMathOperationsHelper.areBasicMathOperationsSupported(value.getClass());
  }

}
