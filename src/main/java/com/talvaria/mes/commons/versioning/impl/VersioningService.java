package com.talvaria.mes.commons.versioning.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.ProposalResult;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Subroutine;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.client.VersioningStateChangeRequest;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.datasweep.plantops.common.utility.VersioningRulesCheckingUtil;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.IVersionTreeHeader;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VersioningService implements IVersioningService {
  
  private static final Log LOGGER = LogFactory.getLog(VersioningService.class);
  private static final String SEMANTIC_PROPERTY_TRANSITION_INSTANCE_MSGID = "mes.versioning.TransitionInstanceMessageId";
  private static final String VERSION_INC = "mes.versioning.IncreaseLevel";
  private final int maxDigits = 10;
  private static final char VERSION_DIVIDER = '.';
  private static final String VETO_PNUTS_FUNCTION_LIBRARYS_LIST_NAME = "mes.versioning.validators";
  
  @Transactional
  public ProposalResult getProposalResult( 
      final IVersionTreeHeader treeHeader,
      Time validFrom, Time validUntil,
      Transition transition )
    throws DatasweepException, MESException {
    // Old proposals are cleared first, so the header only ever carries the result attached at the
    // end of this call.
    treeHeader.clearProposals();
    IVPVersionObject inSituObject = treeHeader.getRoot().getVersionedObject();
    // check from/to
    State currentState = inSituObject.getCurrentVersioningState().getState();
    
    // check whether the chosen Transition is legal for the current state
    TransitionInstance ti = FSMHelper.getTransitionInstanceByName(
        inSituObject, transition.getName(), false );
    if ( ti == null ) {
      throw new MESRuntimeException( "cannot perform transition " + transition.getName() + " from state " + currentState.getName() + " for " + 
          ExtendedBeanUtility.getDisplayName( inSituObject ) );
    }
    
    // An object that is already Valid keeps the full timestamp of validFrom, because the check
    // compares it for equality with the stored effectivity start. For every other state it becomes
    // midnight, because the check for a Valid target compares against today's midnight.
    if ( currentState.getName().equals( "Valid" ) ) {
      // keep the from value
    } else {
      // reset time part of validFrom to 00:00 so only date part of validFrom is considered
      Calendar calendar = validFrom.getCalendar();
      clearTime( calendar );
      validFrom = new Time( calendar );
    }
    
    // validUntil always becomes the end of its day. The Archived check needs this, because it
    // compares against the end of today.
    final Calendar calendar = validUntil.getCalendar();
    endOfDayTime( calendar );
    validUntil = new Time( calendar );
    
    final Time objValidFrom = inSituObject.getEffectivityStart();
    
    State sourceState = currentState;
    State targetState = this.getTargetStateByTransition(transition, inSituObject);
    
    // The validity checks run before proposeTransition, so an invalid period throws MESException
    // before any proposal is computed.
    checkValidFromForTargetState( validFrom, targetState, sourceState, objValidFrom );
    checkValidUntilForTargetState( validUntil, targetState );
    
    checkTimePeriod( validFrom, validUntil );

    VersionHierarchyRoot root = inSituObject.getVPHierarchyTreeInfo();
    ProposalResult proposalResult;
    try {
      // A DatasweepException is passed on unchanged. Any other exception is wrapped in
      // MESRuntimeException.
      proposalResult = root.proposeTransition( null, validFrom, validUntil, transition.getName() );
    } catch (DatasweepException ex) {
      throw ex;
    } catch (Exception ex) {
      // some runtime exception occurred
      throw new MESRuntimeException( ex );
    }
    // get extended revision from itselves
    setExtendedRevisionForChangeRequests( proposalResult );
    // fill in the missing fields
    fillInMissingFieldsOfChangeRequests( proposalResult );
    
    // check all registered validation functions for the proposal
    // and the objects to version
    List<IVersioningConstraintViolation> listOfViolations = checkPNutsConstraintsForProposals( proposalResult );
    // add the customer specific checks
    listOfViolations.addAll( checkCustomerConstraintsForProposals( proposalResult ) );
    
    // attach the proposal to the tree header
    treeHeader.attachProposalResult( proposalResult, root, listOfViolations );
    
    return proposalResult;
  }
  
  /** Returns the State to which the start state is linked with the passed definition.
    * Only the end state is looked for.
    * @param definition The definition is used to find the end state.
    * @param obj The object, from which is derived, in which relationship the end state is modelled.
    * @return Returns the next state to which end state is changed if the transition is started.
    */
  private State getTargetStateByTransition( Transition definition, IVPVersionObject obj ) {
    // The target state is looked up through the reserved versioning relationship, not by
    // transition name.
    String relationshipName = VersioningRulesCheckingUtil.VERSIONING_RESERVED_RELATIONSHIP_NAME;
    TransitionInstance ti = FSMHelper.getTransitionInstance((IStatefulObject) obj, relationshipName, definition);
    return ti.getNextState();
  }
  
	private String getLocalizedTimestamp(final Time time) {
		return MESDateUtility.getLocalizedDateTime(time, IMESDateFormatConfig.VERSIONING_VALIDITY_DATE);
	}
	
  private void checkValidFromForTargetState(
      final Time validFrom, 
      final State targetState,
      final State sourceState,
      final Time objValidFrom) throws MESException {
    
    final Time currentServerTime = PCContext.getCurrentServerTime();
    final Calendar calendar = currentServerTime.getCalendar();
    clearTime(calendar);
    final Time now = new Time(calendar);
    
    final String sourceStateName = sourceState.getName();
    final String targetStateName = targetState.getName();
    final String targetStateLocalizedName = targetState.getLocalizedName();
    
    // All comparisons use the server clock from PCContext and not the local one. Target states
    // other than the three named below are not checked.
    if (targetStateName.equals( "Valid" )) {
  		// now valid to from has to be current date
  		// or has to be the same as the original validFrom (in case of updating validUntil)
  		if (!sourceStateName.equals(targetStateName)) {
  			if (!validFrom.equals( now )) {
  			  final String validFromLocalizedText = getLocalizedTimestamp(validFrom);
  			  final String nowLocalizedText = getLocalizedTimestamp(currentServerTime);
  				throw new MESVersioningServiceException("ValidFromIsNotToday_ErrorMsg", validFromLocalizedText, nowLocalizedText, targetStateLocalizedName);
  			}			
  		} else {
  			// If the source state is valid, the new start date must be equal to the old one
  			if (!validFrom.equals( objValidFrom )) {
  			  final String validFromLocalizedText = getLocalizedTimestamp(validFrom);
  			  final String objValidFromLocalizedText = getLocalizedTimestamp(objValidFrom);
  				throw new MESVersioningServiceException("ValidFromDiffersFromPredecessorsValue_ErrorMsg", validFromLocalizedText, objValidFromLocalizedText, targetStateLocalizedName);
  			}
  		}		
  	} else if (targetStateName.equals( "Scheduled" )) {
  		// now valid from has to be in the future
  	  final boolean isNowMoreCurrent = isLaterThan(currentServerTime, validFrom);
  		if (isNowMoreCurrent) {
  		  final String validFromLocalizedText = getLocalizedTimestamp(validFrom);
  			throw new MESVersioningServiceException("ValidFromIsNotInTheFuture_ErrorMsg", validFromLocalizedText, targetStateLocalizedName);
  		}
  	} else if (targetStateName.equals( "Archived" )) {
  		// now valid from has to be the same as the original validFrom
  		if (!validFrom.equals( objValidFrom )) {
  		  final String validFromLocalizedText = getLocalizedTimestamp(validFrom);
  		  final String objValidFromLocalizedText = getLocalizedTimestamp(objValidFrom);
  			throw new MESVersioningServiceException("ValidFromDiffersFromPredecessorsValue_ErrorMsg", validFromLocalizedText, objValidFromLocalizedText, targetStateLocalizedName);
  		}
  	}
  }

	/**
	 * Extracts ObjValidFrom from domain object object.
	 * @param obj
	 * @return ObjValidFrom
	 */
	public Time getExpectedValidFromForArchived(final IVPVersionObject obj) {
		return obj.getEffectivityStart();
	}
	
	/**
	 * Returns the current date-time as expected ObjValidTo.
	 * @param obj
	 * @return ObjValidTo
	 */
	public Time getExpectedValidToForArchived(final IVPVersionObject obj) {
  	// Uses the current local JVM time in the default time zone, unlike the validity checks, which
  	// use server time.
  	return new Time(new GregorianCalendar());
	}
	
  private void checkValidUntilForTargetState(final Time validUntil, final State targetState) throws MESException {
  	final Time currentServerTime = PCContext.getCurrentServerTime();
  	final Calendar calendar = currentServerTime.getCalendar();
  	endOfDayTime(calendar);
  	final Time endOfToday = new Time(calendar);
  	final Time endOfTime = VersioningDateTimeUtility.getEndOfTime();

  	// This limit applies to every target state, before the state-specific checks.
  	final boolean isBigEndOfTime = isLaterThan(validUntil, endOfTime);
  	if (isBigEndOfTime) {
  	  final String validUntilLocalizedText = getLocalizedTimestamp(validUntil);
  	  final String endOfTimeLocalizedText = getLocalizedTimestamp(endOfTime);
  		throw new MESVersioningServiceException("ValidToIsLaterThanMaxAllowed_ErrorMsg", validUntilLocalizedText, endOfTimeLocalizedText);
  	}
  	final String targetStateName = targetState.getName();
    final String targetStateLocalizedName = targetState.getLocalizedName();

  	// An until-date of today passes, because the end of today is not later than itself.
  	if (targetStateName.equals( "Valid" )) {
  		// now valid until to be in future
  	  final boolean isEndOfTodayMoreCurrent = isLaterThan(endOfToday, validUntil);
  		if (isEndOfTodayMoreCurrent) {
  		  final String validUntilLocalizedText = getLocalizedTimestamp(validUntil);
  			throw new MESVersioningServiceException("ValidToIsInThePast_ErrorMsg", validUntilLocalizedText, targetStateLocalizedName);
  		}
  	} else if (targetStateName.equals( "Archived" )) {
  		// now valid until has to be today's date
  		if (!validUntil.equals( endOfToday )) {
  		  final String validUntilLocalizedText = getLocalizedTimestamp(validUntil);
  		  final String nowLocalizedText = getLocalizedTimestamp(currentServerTime);
  			throw new MESVersioningServiceException("ValidToIsNotToday_ErrorMsg", validUntilLocalizedText, nowLocalizedText, targetStateLocalizedName);
  		}
  	}
  }

  /** Method determine if the first passed time is later than
   *  the second one.
   * @param firstTime
   * @param secondTime
   * @return true if firstTime is later than secondTime
   */
  private boolean isLaterThan( final Time firstTime, final Time secondTime ) {
    return ( compareTimes( firstTime, secondTime ) > 0 );
  }
  
  /** Compare two Time instances no matter if the sub variant is any
   *  Time variant (TimeDate oder Date) 
   * @param t1
   * @param t2
   * @return the result of the comparison
   */
  private int compareTimes( final Time t1, final Time t2 ) {
    return Time.compare( t1, t2 );
  }
  
  /** Resets the time of the passed Calendar instance. 
   * @param calendar is a Calendar instance for which the time
   *        is reset. Note: The instance is changed.
   */
  public void clearTime( final Calendar calendar ) {
    MESDateUtility.setStartOfDayTime(calendar);
  }

  /**
   * Sets the passed calendar to the end of its day in place.
   */
  public void endOfDayTime( final Calendar calendar ) {
    MESDateUtility.setEndOfDayTime(calendar);
  }
    
  private void checkTimePeriod( 
      final Time fromTime, 
      final Time toTime ) throws MESException {
    if ( ( fromTime != null ) && ( toTime != null ) ) {
      // Equal times pass. If either time is null, the check is skipped.
      if ( isLaterThan( fromTime, toTime ) ) {
        final String fromTimeLocalizedTest = getLocalizedTimestamp(fromTime);
        final String toTimeLocalizedTest = getLocalizedTimestamp(toTime);
        throw new MESVersioningServiceException("ValidFromIsLaterThanValidTo_ErrorMsg", fromTimeLocalizedTest, toTimeLocalizedTest);
      }
    }
  }
  
  /**
   * Change the revision string of each change request of the given result.
   * @param  proposalResult Result of a versioning proposal operation
   * @throws MESException
   */
  @SuppressWarnings("unchecked")
  private void setExtendedRevisionForChangeRequests( ProposalResult proposalResult ) 
    throws MESException {
    
    // remove all ScatteredChanges
    combineScatteredProposals( proposalResult );
    
    Vector<VersioningStateChangeRequest> vRequests = proposalResult.getVersioningStateChangeRequest();
    
    for ( final Iterator itRequests = vRequests.iterator(); itRequests.hasNext(); ) {
      VersioningStateChangeRequest request = (VersioningStateChangeRequest)itRequests.next();
      final String transname = request.getTransitionName();
      // Requests without a transition name only change effectivity, so their revision stays as it
      // is.
      if ( transname != null ) {
        String newRevString = incrementExtendedRevision(
            (IVPVersionObject)request.getAssociatedObject(), transname  );
        // set new revision string
        request.setExtendedRevision( newRevString );
      } 
    }
  }

  /**
   * Combine all scattered change requests to one request.
   * A change request may contain the transition only or the
   * effectivity changes only; such requests for the same object
   * are combined to one ChangeRequest.
   */
  @SuppressWarnings("unchecked")
  private void combineScatteredProposals( ProposalResult proposalResult ) {
    
    // an array of duplicate change request which should be removed
    final Vector<VersioningStateChangeRequest> toDeleteList = 
          new Vector<VersioningStateChangeRequest>();
    final Vector<VersioningStateChangeRequest> vRequests = proposalResult.getVersioningStateChangeRequest();
    // create a "index" of the change requests by its associated object.
    final Hashtable<Keyed,VersioningStateChangeRequest> indexRequests = new Hashtable<Keyed,VersioningStateChangeRequest>();
    
    // find the duplicates for the object and combine them
    for ( final Iterator itRequests = vRequests.iterator(); itRequests.hasNext(); ) {
      final VersioningStateChangeRequest request = (VersioningStateChangeRequest)itRequests.next();
      // Requests are grouped by equality of their associated object. Hashtable rejects null keys,
      // so a request without an associated object throws NullPointerException.
      final Keyed keyObj = request.getAssociatedObject();
      VersioningStateChangeRequest existingEntry = 
        indexRequests.get(keyObj);
      
      // The first request seen for an object is kept. Later duplicates only fill in fields that
      // are still null on it and never overwrite a set value.
      if ( existingEntry == null ) {
        // not yet put into the index 
        indexRequests.put( keyObj, request );
      } else {
        // a duplicate found, must be combined with one single request
        if ( existingEntry.getTransitionName() == null )
          existingEntry.setTransitionName( request.getTransitionName() );
        if ( existingEntry.getEffectivityEnd() == null )
          existingEntry.setEffectivityEnd( request.getEffectivityEnd() );
        if ( existingEntry.getEffectivityStart() == null )
          existingEntry.setEffectivityStart( request.getEffectivityStart() );
        toDeleteList.add( request );
      }
    }
    
    // Removal happens after the loop, because removing from the vector while iterating it would
    // fail with ConcurrentModificationException.
    proposalResult.getVersioningStateChangeRequest().removeAll( toDeleteList );
  }
  
  /**
   * Increment the extended revision string of a object for a transition.
   * Note: no modification of the siteModel occurs, only the returned value
   * must be set in a ChangeRequest!!!
   * @param reqObj - the object
   * @param transName - executed transition on the object
   * @return newly assigned "extendedRevision" String
   * @throws MESException
   */
  private String incrementExtendedRevision(
          IVPVersionObject reqObj, String transName  )
     throws MESException {
  
    String newRevString = reqObj.getExtendedRevision();
       
    // Verify if the object state transition is with revision increase
    // read the value from semantics
    TransitionInstance ti = FSMHelper.getTransitionInstanceByName(
        reqObj, transName, false );
    final Integer revIncPos = (Integer)
        FSMHelper.getSemanticPropertyValue( ti, 
            VERSION_INC );
    // A transition without the increase-level property leaves the revision string unchanged.
    if ( revIncPos == null ) {
      // no revision to increment, return old string
      return newRevString;
    }

    // Splits the revision into ten numeric parts, e.g. "1.5.2" becomes {1,5,2,0,0,0,0,0,0,0}; a
    // non-numeric part such as "1.a" makes Integer.parseInt throw NumberFormatException.
    int vers[] = splitRevisionString( newRevString );
        
    // increase revisionstring on revIncPos
    final int indRevIncPos = revIncPos.intValue() - 1;
    vers[indRevIncPos]++;
    // Every part below the increased level restarts at zero, so a minor increase drops the lower
    // counters.
    for ( int i = indRevIncPos+1; i < vers.length; i++ ) {
      vers[i] = 0;
    }
    
    newRevString = generateVersionString( vers );

    return newRevString;
  }

  /**
   * Split the version string into a array [major.minor.revision....]
   * Example: "1.5.2" => {1,5,2,0,0,0,0,0,0,0}
   */
  private int[] splitRevisionString( String revString ) {
    // split version string
    int fversions[] = new int[10]; // max. 10 revisions
    int lastpos = 0;
    int currpos = 0;
    int currindex = 0;
    // An empty string skips the loop and yields all zeros. A trailing divider, as in "1.", ends
    // the loop after the last number.
    while ( currpos < revString.length() ) {
      currpos = revString.indexOf( VERSION_DIVIDER, lastpos );
      if ( currpos == -1 )
        currpos = revString.length(); // position of last revision string
       
      String currVer = revString.substring( lastpos, currpos );
      fversions[currindex] = Integer.parseInt( currVer );
      
      lastpos = currpos + 1; // current position after the revision string
      currindex++;
      if ( currindex > 100 ) {
        break;
      }
    }
    
    // Pads the remaining parts with zero so callers can always index all ten parts.
    while ( currindex < ( fversions.length ) ) {
      fversions[ currindex ] = 0;
      currindex++;  
    }    
    
    return fversions;
  }
  
  private String generateVersionString( int fversions[] ) {
    // set the new versionstring
    int zerocount = 0;
    int lastindex = maxDigits - 1;
    // Trailing zero parts are dropped, but index 0 is never dropped, so {0,0,...} still gives "0"
    // and {1,6,0,...} gives "1.6".
    while ( ( lastindex > 0 ) && ( fversions[lastindex] == 0 ) ) {
      zerocount++; // complete number suffix are "0"
      lastindex--;
    }
    
    // generate new RevString
    StringBuilder verString = new StringBuilder( String.valueOf( fversions[0] ) );
    for ( int i = 1; i <= lastindex; i++ ) {
      verString.append( VERSION_DIVIDER );
      verString.append( String.valueOf( fversions[i] ) );
    }
    
    return verString.toString(); 
  }
  
  /**
   * Fills in the missing effectivity and transition fields of the
   * VersioningStateChangeRequests from the associated objects.
   * @param  proposalResult proposalResult from a versioning proposal
   * @throws MESException
   */ 
  private void fillInMissingFieldsOfChangeRequests( 
      final ProposalResult proposalResult ) throws MESException {
        
    // Any field still null after merging is taken from the object itself. A missing transition
    // name is replaced by the name of the current versioning state.
    for ( final Iterator itRequests = proposalResult.getVersioningStateChangeRequest().iterator(); 
          itRequests.hasNext(); ) {
      final VersioningStateChangeRequest request = (VersioningStateChangeRequest)itRequests.next();
      final IVPVersionObject relevantObj = (IVPVersionObject)request.
              getAssociatedObject();
           
      // If effect starts and ends are not initialized, set them to the current one
      if ( request.getEffectivityStart() == null ) {
    	request.setEffectivityStart( relevantObj.getEffectivityStart() );
      }
      if ( request.getEffectivityEnd() == null ) {
    	request.setEffectivityEnd( relevantObj.getEffectivityEnd() );
      }
      if ( request.getTransitionName() == null ) {
    	request.setTransitionName( relevantObj.getCurrentVersioningState().getName() );
      }
    }
  }
  
  public Keyed getObjectByClass( Class objClass, long objKey )
    throws DatasweepException {
    return PCContext.getFunctions().
              getObject( objClass, objKey );
  } 

  @Override
  public String getLocalizedObjectType( Keyed obj ) {
    return ExtendedBeanUtility.getDisplayObjectType( obj );
  }
      
  public IVersionTreeHeader buildObjectTree( final IVPVersionObject obj ) {
    final MESConfiguration cfg = MESConfiguration.getMESConfiguration();
    // The tree algorithm class can be configured. Any of the caught loading failures is only
    // logged, and the default algorithm is used instead.
    final String viewAlgorithmClassName = 
        cfg.getString( "LibraryHolder/commons-versioning-impl.jar/viewAlgorithm" , 
            "com.talvaria.mes.commons.versioning.impl.VersTreeAlgFirstOccureFromRoot",
            "The name of the algorithm to sort the tree of revised (versioning) and dependent objects.");
    
    IVersionTreeAlgorithm viewAlg = null;
    try {
      viewAlg = (IVersionTreeAlgorithm)
        Class.forName( viewAlgorithmClassName).newInstance();  
    } catch ( ClassCastException cce ) {
      final String msg = "The configured \"Versioning.ViewAlgorithm\" = \"" + viewAlgorithmClassName + "\" " +
          "algorithm does not extend " + IVersionTreeAlgorithm.class.getName() + ".";
      LOGGER.warn(msg);
    } catch ( InstantiationException ie ) {
        final String msg = "The configured \"Versioning.ViewAlgorithm\" = \"" + viewAlgorithmClassName + "\" "+ 
            "algorithm is not a class (maybe an interface or abstract).";
        LOGGER.warn(msg, ie);
    } catch ( IllegalAccessException ila ) {
      final String msg = "The configured \"Versioning.ViewAlgorithm\" = \"" + viewAlgorithmClassName + "\" "+ 
          "algorithm is not able to load. Constructor is missing or private/protected.";
      LOGGER.warn(msg, ila);
    } catch ( ClassNotFoundException cnfe ) { 
      final String msg =  "The configured \"Versioning.ViewAlgorithm\" = \"" + viewAlgorithmClassName + "\" "+ 
          "algorithm could not be found.";
      LOGGER.warn(msg, cnfe);
    }
    if ( viewAlg == null ) {
      viewAlg = new VersTreeAlgFirstOccureFromRoot();
      LOGGER.warn("Use default: \"" + viewAlg.getClass().getName() + "\".");
    }
    try {
      // A DatasweepException while building the model is turned into an unchecked
      // MESRuntimeException.
      return viewAlg.createObjectRelationshipModel( obj );
    } catch ( DatasweepException pe ) {
      throw new MESRuntimeException("Error when creating object relationship model", pe);
    }
  }

  @Transactional
  public void unlockAllObjects(
      final IVersionTreeHeader treeHeader) {
    treeHeader.unlockAllObjects();
  }
  
  /**
   * Checks the change requests of a proposal if any P-Nuts constraints 
   * uses the given proposal. If in the result is a violation, the 
   * proposal result will be NOT accepted to change the object states.
   * @param proposalResult Result of a state transition calculation.
   * @throws MESException
   */
  protected List<IVersioningConstraintViolation> checkPNutsConstraintsForProposals( 
      final ProposalResult proposalResult ) throws MESException {
    
    final List<IVersioningConstraintViolation> listOfViolations = new ArrayList<IVersioningConstraintViolation>();
    
    // iterate all changes requests of the proposals
    for ( final Iterator itRequests = proposalResult.getVersioningStateChangeRequest().iterator(); itRequests.hasNext(); ) {
      final List<IVersioningConstraintViolation> violations = collectVetos( (VersioningStateChangeRequest)itRequests.next() );
      listOfViolations.addAll( violations );
    }
    
    return listOfViolations;
  }
  
  /**
   * Iterate all constraint function for the changes requests.
   * All constraints must return a list of one or more issues.
   * @param request Request of a state change on an object 
   * @return List of issues or an empty list if everything is OK.
   * @throws MESException
   */
  @SuppressWarnings("unchecked")
  private List<IVersioningConstraintViolation> collectVetos( 
      final VersioningStateChangeRequest request ) throws MESException { 
    
    final List<IVersioningConstraintViolation> listOfViolations = new ArrayList<IVersioningConstraintViolation>();
    
    final Keyed obj = request.getAssociatedObject();
    final String transName = request.getTransitionName();
    // Requests without a transition name are skipped, so no validators run for them.
    if ( transName == null ) {
      // Must be a hierarchy propose transition, ignore these
      // transitions because they doesn't changing current objects.
      return listOfViolations;
    }
    
    final IVPVersionObject inSituObject = (IVPVersionObject)obj;
    
    final TransitionInstance ti = FSMHelper.getTransitionInstanceByName(
        inSituObject, transName, false );
    
    // get the function list to call ...
    final DsList valueList = (DsList)FSMHelper.getSemanticPropertyValue( 
        ti, VETO_PNUTS_FUNCTION_LIBRARYS_LIST_NAME );
    // A transition without the validators semantic property has nothing to check.
    if ( valueList == null ) {
      // nothing to check ...
      return listOfViolations;
    }

    final List<Subroutine> citems = (List<Subroutine>) (List) valueList.getItems();
    // Every configured subroutine runs in list order, and all of their violations are collected,
    // not just the first.
    for ( final Subroutine functionDef : citems ) {
      listOfViolations.addAll( performSingleCheck( request, obj, functionDef ) );
    }
    
    return listOfViolations;
  }
  
  protected List<IVersioningConstraintViolation> performSingleCheck( 
      final VersioningStateChangeRequest request,
      final Keyed obj, 
      final Subroutine functionDef ) {
    
    final List<IVersioningConstraintViolation> listOfViolations = new ArrayList<IVersioningConstraintViolation>();
    
    Object consistencyCheck = null;
    
    try {
      // check the possibility to call the functions with a collection of changes
      consistencyCheck = PCContext.getFunctions().callPnutsFunction( 
              functionDef.getName(), new Object[] {request} );
    } catch ( DatasweepException dpe ) {
      throw new MESRuntimeException( "Error executing ConsistencyCheck: " 
              + functionDef, dpe );
    }

    // A String result is one violation. A Collection gives one violation per element, and each
    // element must be a String or the cast fails. A null result means no violation.
    if ( consistencyCheck instanceof String ) {
      listOfViolations.add( new VersioningConstraintViolation( obj, (String)consistencyCheck ) );
    } else if ( consistencyCheck instanceof Collection ) {
      for ( final Iterator subItemIter = ( (Collection)consistencyCheck ).iterator(); subItemIter.hasNext(); ) {
        listOfViolations.add( new VersioningConstraintViolation( obj, (String)subItemIter.next() ) );
      }
    } else if ( consistencyCheck != null ) {
      throw new MESRuntimeException( "ContraintResult of PNuts function " +
      "\"" + functionDef.getName() + "\" " +
      "return unknown class type : \"" + consistencyCheck.getClass() + "\""+
      " (only String and Collection<String> is allowed)." );
    }
    
    return listOfViolations;
  }
  
  /**
   * Template pattern method. 
   * Additional customer specific checks will be done for proposals
   * results. Results of checks are returned as a List of violations where:
   * - empty list currently means: proposal is valid, can use it to change states
   * - a filled list currently means: proposal is not valid 
   * @param  proposalResult Result of a versioning proposal.
   * @return Any issue will be returned as a violation
   */
  protected List<VersioningConstraintViolation> checkCustomerConstraintsForProposals( 
      final ProposalResult proposalResult ) {
    // Hook for subclasses. This base version never reports a violation.
    final List<VersioningConstraintViolation> listOfViolations = 
            new ArrayList<VersioningConstraintViolation>();
    
    // EXTEND BUSINESS METHOD ON CUSTOMER SIDE
    
    return listOfViolations; // EMPTY => OK, NOT EMPTY => VIOLATION IS FOUND
  }
            
  /**
   * Returns the message ID for the given transition Instance.
   * The message ID is the value of the
   * semantic property {@value #SEMANTIC_PROPERTY_TRANSITION_INSTANCE_MSGID}.
   * @param ti_ The transition instance which actually is used to get the message ID for.
   * @return The message ID or "null" if none could be found.
   */
  public String getTransitionInstanceMessageId( final TransitionInstance ti_ ) {
    return (String)FSMHelper.getSemanticPropertyValue( 
      ti_, SEMANTIC_PROPERTY_TRANSITION_INSTANCE_MSGID );	
  }

  /**
   * Calculates a "smart" message for the given transition Instance.
   * If no message can be generated, the default one (display name
   * of the current transition of ti_) is returned.
   * @param ti_ The transition instance which actually is used to get the message for.
   * @return The message or the default one (display name of transition ti_) e.g. "Scheduled".
   */
  public String getTransitionInstanceMessage( final TransitionInstance ti_ ) {
	// ti_ must not be null here, because its current transition is read before delegating.
	final Transition transDefault = ti_.getCurrentTransition();
    return this.getTransitionInstanceMessage( ti_, transDefault );
  }
  
  /**
   * Calculates a "smart" message for the given transition Instance.
   * If no message can be generated, the default one (display name
   * of transDefault) is returned.
   * @param ti_ The transition instance which actually is used to get the message for.
   * @param transDefault The default transition which is offered alternatively.
   * @return The message or the default one (display name of transition transDefault) e.g. "Scheduled".
   */
  public String getTransitionInstanceMessage(
      final TransitionInstance ti_, final Transition transDefault) {
    // transDefault is read before ti_ is checked, so it must not be null in either branch.
    final String transDefaultTxt = transDefault.getLocalizedName();
	if ( ti_ == null ) {
      return VersioningService.getMESVersioningMessage( "TransInst_Missing_Label",
        transDefaultTxt );
	} else {
      final String msgID = this.getTransitionInstanceMessageId( ti_ );
      // If the message ID is missing or its text is empty, the localized transition name is
      // returned instead.
      if ( StringUtils.isEmpty( msgID ) ) {
        // No message ID found, so use default
        return transDefaultTxt;
      }
  	  String msg = VersioningService.getMESVersioningMessage(msgID);
      if ( StringUtils.isEmpty( msg ) ) {
        // No message text found, so use default
        return transDefaultTxt;
      }
      return msg;
	}
  }
  
  private static String getMESVersioningMessage( final String messageID, final String... params ) {
    // hasToBeFound is true for every lookup in the versioning message pack.
    return VersioningService.getMessage( "MESVersioningMsgPack", messageID, params, true );
  }

  private static String getMessage( final String resource, final String messageID, final Object[] parameters, final boolean hasToBeFound ) {
	return I18nMessageUtility.getLocalizedMessage( resource, messageID, parameters, hasToBeFound );
  }

  protected short getObjectType( final Keyed keyed ) {
    // A null argument throws IllegalArgumentException. The type is derived from the class type
    // name of the object.
    if ( keyed == null ) throw new IllegalArgumentException();
    // Get the object type instead of the class type!
    return DataTypeMapper.getObjectTypeByClassName( keyed.getClassType() );
  }

  /**
   * Sends the e-mail notifications for the objects changed in the hierarchy.
   * @param appliedChangeRequests Change requests that have been successfully applied
   * @param objectStateBeforeChange Old states before the change occurred
   */
  public void sendNotificationMails( 
      final List<VersioningStateChangeRequest> appliedChangeRequests, 
      final Map<IVPVersionObject, ObjectState> objectStateBeforeChange ) throws MESException {
    final VersioningEmailNotificationHelper notificationHelper = 
      new VersioningEmailNotificationHelper( appliedChangeRequests, objectStateBeforeChange );
    notificationHelper.sendNotificationMails();
  }

  /**
   * Method triggers the update of version status.
   * @return the result of the status update process
   */
  public int triggerVersionStatusUpdate() {
    final VersionStatusUpdater updater = new VersionStatusUpdater();
    return updater.process();
  }

  /** 
   * Performs a forced status change of the passed object.
   * @param versionControlledObject the object which should be changed.
   * @param toStatus the new status which should be set.
   * @param effectivityPeriod new effectivity of the changed status.
   * @param comment a comment which represents the reason for the change.
   * @param signatureExecutor an e-signature executor which handles the e-signature.
   */
  @Transactional
  public void forceStatusChange(
      final IVPVersionObject versionControlledObject, 
      final String toStatus,
      final MESTimeRange effectivityPeriod, 
      final String comment, IESignatureExecutor signatureExecutor) throws DatasweepException {
    ForcedStatusChangeHelper.forceVersionStatusChange(
   		versionControlledObject, 
        toStatus, effectivityPeriod, comment, signatureExecutor);
  }

}
