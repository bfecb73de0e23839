/*
 * Supports the Recipe Designer's versioning screens. The display methods check what kind of S88
 * file they were given and open the matching history or status-change dialog, throwing
 * MESRuntimeException on the wrong kind; the status dialogs are destructed once they return.
 * generateHtmlStringFromVersioningErrors joins constraint errors and sorted versioning-violation
 * details into one HTML body of escaped, localized lines, and adds each detail's affected object
 * to a list the caller passes in. Factory methods build labels, read-only text fields, combo boxes
 * and date boxes with shared sizes, and the message getters read localized text from fixed message
 * packs through one shared i18n support.
 */
package com.talvaria.mes.apps.recipeeditor.impl.versioning;

import com.datasweep.compatibility.buildtime.ClassUtility;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.VersionHierarchyRoot;
import com.datasweep.compatibility.client.VersionedObject;
import com.datasweep.compatibility.client.VersioningViolation;
import com.datasweep.compatibility.client.ViolationDetail;
import com.datasweep.plantops.common.dataobjects.DViolationDetail;
import com.talvaria.datadictionary.ExtendedPropertyDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.factory.SingletonProviderRecipeDesigner;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IBulkChangeFile;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.model.IS88File;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.BuildingBlockStatusHistoryDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.ChangeMasterRecipeStatusDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.ChangeRecipeStructureStatusDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.ChangeStatusOfStatusControlledObjectDialog;
import com.talvaria.mes.apps.recipeeditor.impl.view.popup.MasterRecipeVersionHistoryDialog;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.clientfw.docking.ifc.ui.BorderUtility;
import com.talvaria.mes.clientfw.grapheditor.ifc.util.II18nSupport;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.versioning.ifc.IVersioningConstraintViolation;
import com.talvaria.mes.commons.versioning.ifc.IVersioningService;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Helper for versioning features of Recipe Designer.
 */
public class VersioningHelper {
	
	private static final Log LOGGER = LogFactory.getLog(VersioningHelper.class);

	private static final String MSGPACK_DATA_DICTIONARY_DEFAULT_MASTER_RECIPE = "DataDictionary_Default_MasterRecipe";
	
	private static final String MSG_ID_HORIZONTAL_VERSIONING_VIOLATION_ERROR_MSG = "StatusChange_HorizontalVersioningViolation_ErrorMsg";
	private static final String MSG_ID_VIOLATION_DETAILS_FOR_OBJECT_MESSAGE = "ViolationDetailsForObject_Message";
	public static final String MSG_ID_VALID_FROM_LABEL = "ValidFrom_Label";
	public static final String MSG_ID_VALID_TO_LABEL = "ValidTo_Label";
	public static final String MSG_ID_DESCRIPTION_LABEL = "description_Label"; 
	public static final String MSG_ID_SHORT_DESCRIPTION_LABEL = "ShortDescription_Label";
	
	private static final int LABEL_WIDTH = 105;
	private static final int FIELD_HEIGHT = 21;
	private static final int FIELD_WIDTH = 285;

	public static final int DEFAULT_SMALL_GAP = 6;
	public static final int DEFAULT_BIG_GAP = 12;
	public static final int DEFAULT_MINI_GAP = 2;
	
	public static final int FIELD_WIDTH_SHARED_BIG = 205;
	public static final int FIELD_WIDTH_SHARED_SMALL = 74;
	
	
	private static final Dimension LABEL_SIZE = new Dimension(LABEL_WIDTH, FIELD_HEIGHT);
	/**
	 * Minimum label width is 105 / 2 = 52 pixels by integer division, height 21.
	 */
	private static final Dimension LABEL_MIN_SIZE = new Dimension( LABEL_WIDTH / 2, FIELD_HEIGHT );
	private static final Dimension LABEL_MAX_SIZE = LABEL_SIZE;
	private static final int SHRINK_FACTOR_MIN_FIELD_SIZE = 4;
	/**
	 * Minimum width 285 / 4 = 71 pixels, height 21, used as the floor for text fields, combo boxes
	 * and date boxes whatever width the caller asks for.
	 */
	private static final Dimension FIELD_MIN_SIZE = new Dimension( FIELD_WIDTH / SHRINK_FACTOR_MIN_FIELD_SIZE, FIELD_HEIGHT );
	public static final int DATE_FIELD_WIDTH = 125;

	/**
	 * Fetched once when the class loads; every message getter below goes through it via
	 * getMessage.
	 */
	private static final II18nSupport I18N_SUPPORT = SingletonProviderRecipeDesigner.getI18nSupport();

	
	/**
	 * Taken once, when the class loads, from a new JPanel and set as the background of every text
	 * field built here.
	 */
	private static Color textFieldBGColor = ( new JPanel() ).getBackground();

	private VersioningHelper() {
		// hide ctor
	}

	public static void displayVersionHistory( final Component parentComponent, final IS88File recipeStructureS88File ) {

		// This check reads the recipe structure model, whereas displayStatusChangeDialog checks
		// the file itself.
		if ( !recipeStructureS88File.getRecipeStructureModel().isRecipeMasterForOrderCreation() ) {
			throw new MESRuntimeException( "master recipe or workflow expected" );
		}

		MasterRecipeVersionHistoryDialog.show( parentComponent, recipeStructureS88File );

	}

	public static void displayBBStatusHistory( final Component parentComponent, final IS88File bbS88File ) {

		if ( !bbS88File.getRecipeStructureModel().isBuildingBlock() ) {
			throw new MESRuntimeException( "building block expected" );
		}

		BuildingBlockStatusHistoryDialog.show( parentComponent, bbS88File );

	}


	public static void displayStatusChangeDialog( final Component parentComponent, final IS88File masterRecipeFile ) {

		if ( !masterRecipeFile.isRecipeMasterForOrderCreation() ) {
			throw new MESRuntimeException( "master-recipe or master-workflow expected" );
		}

		final ChangeRecipeStructureStatusDialog dlg = ChangeMasterRecipeStatusDialog.showVersionControlChangeStatusDialog( parentComponent, masterRecipeFile );

		// Only an OK_OPTION result is logged, and only at debug level; destruct below runs
		// whatever the result.
		if ( ( dlg.getDialogResult() == JOptionPane.OK_OPTION ) && LOGGER.isDebugEnabled() ) {
			LOGGER.debug( "Status transition performed for MasterRecipe " + masterRecipeFile.getFileName() );
		}

		dlg.destruct();
	}

	public static void displayStatusChangeDialog( final Component parentComponent, final IBulkChangeFile bcrFile ) {

		// Unlike the master-recipe overload, no check is made on the file's kind before the dialog
		// opens.
		final ChangeStatusOfStatusControlledObjectDialog dlg = ChangeStatusOfStatusControlledObjectDialog.showStatusDialog( parentComponent, bcrFile );

		if ( ( dlg.getDialogResult() == JOptionPane.OK_OPTION ) && LOGGER.isDebugEnabled() ) {
			LOGGER.debug( "Status transition performed for bulk change request " + bcrFile.getFileName() );
		}
		dlg.destruct();
	}



	/**
	 * Wraps pResult, which is inserted unescaped and so must already be HTML, in html and body
	 * tags whose font family and size come from the look-and-feel's TextArea.font; a 12-point font
	 * gives font-size:'12'. If the defaults hold no TextArea.font, font is null and getFontName
	 * throws.
	 */
	public static String formatResult( String pResult ) {
		StringBuilder buf = new StringBuilder();

		buf.append( "<html>" ).append( StringConstants.LINE_BREAK );
		buf.append( "<body style=\"font-family:'" );
		Font font = (Font) UIManager.getDefaults().get( "TextArea.font" );
		buf.append( font.getFontName() );
		buf.append( "'; font-size:'" );
		buf.append( font.getSize() );
		buf.append( "'\">" ).append( StringConstants.LINE_BREAK );
		buf.append( pResult ); // must be html code
		buf.append( "  </body>" ).append( StringConstants.LINE_BREAK );
		buf.append( "</html>" ).append( StringConstants.LINE_BREAK );

		return buf.toString();
	}


	/**
	 * Generates a HTML formatted string from a list of VersioningViolations by
	 * generating a message for each violation detail.
	 * 
	 * @param versioningViolations list of VersioningViolation items
	 * @return formated message as HTML string
	 */
	public static String generateHtmlStringFromVersioningErrors( final List<VersioningViolation> versioningViolations, final List<IVersioningConstraintViolation> constraintViolations, final VersionHierarchyRoot versionHierarchyRoot,
			final List<IVPVersionObject>	versionObjectsWithViolations) {

		// either find a generic error message for a violation or generate one using
		// details.
		
		StringBuilder resultBuffer = new StringBuilder();
		// One flag serves both loops, so a <br> goes before every line except the very first
		// across constraint and detail lines alike; errors a and b plus one detail c give
		// a<br>b<br>c.
		boolean firstElement = true;

		for (IVersioningConstraintViolation iVersioningConstraintViolation : constraintViolations) {

			String error = iVersioningConstraintViolation.getError();
			if(!firstElement) {
				resultBuffer  = resultBuffer.append("<br>");	
			}
			firstElement = false;
			// Each line is escaped so its text shows literally, leaving the <br> separators and
			// the formatResult wrapper as the only markup.
			resultBuffer  = resultBuffer.append(StringEscapeUtils.escapeHtml4(error));

			
		}
		
		for ( VersioningViolation versioningViolation : versioningViolations ) {

			List<ViolationDetail> allRelativeErrors = versioningViolation.getRelativeErrors();
			// Sorts the list returned by getRelativeErrors in place, by revision and then extended
			// revision, so details come out in that order.
			Collections.sort( allRelativeErrors, VIOLATION_DETAIL_COMPARATOR );

			for ( ViolationDetail violationDetail : allRelativeErrors ) {

				ViolationInfos infos = getViolationInfos( violationDetail, versionHierarchyRoot );
				
				final String errorMessage = generateErrorMessage( violationDetail );
				// The parameters fill the pack's message in this order: class label, object name,
				// version, status, error text.
				final String message = getVersioningMessage( MSG_ID_VIOLATION_DETAILS_FOR_OBJECT_MESSAGE, new String[]{ infos.getClassLabel(), infos.getObjectName(), infos.getVersionNumber(), infos.getStatusName(), errorMessage } );
			
				if(!firstElement) {
					resultBuffer  = resultBuffer.append("<br>");	
				}
				firstElement = false;
				resultBuffer  = resultBuffer.append(StringEscapeUtils.escapeHtml4(message));
				
				// One object is added per detail, so an object with several details appears
				// several times; null is added when the object could not be read.
				versionObjectsWithViolations.add(infos.getAffectedObject());
			}


		} 

		// With no violations of either kind, the result is the wrapper around an empty body.
		return formatResult(resultBuffer.toString() );
	}


	
	/**
	 * Finds the object a violation detail concerns and the texts shown for it. Key and type come
	 * from the hierarchy's versioned object when one is found, and the object is then read by that
	 * key and type. The labels come from the read object, else from the versioned object, else
	 * they are empty strings.
	 */
	@SuppressWarnings("deprecation")
	private static ViolationInfos getViolationInfos( final ViolationDetail violationDetail, final VersionHierarchyRoot versionHierarchyRoot ) {


		// result
		String classLabel;
		String objectName;
		String versionNumber;
		String statusName;
		final IVPVersionObject affectedObject;
		
		// initialize below
		long objectKey = 0;
		// Both start at 0, and one of the two branches below always overwrites them.
		short objectType = 0;
		
		// get affected object either from hierarchy (preferred) or or from inner CDO
		// (fall-back)
		VersionedObject affectedVersionedObject = versionHierarchyRoot.getVersionedObject( violationDetail );

		// The hierarchy lookup is preferred; otherwise key and type come from the detail's inner
		// data, reached through a reflective call to getInnerData and cast to DViolationDetail.
		if ( affectedVersionedObject != null ) {
			objectKey = affectedVersionedObject.getObjectKey();
			objectType = affectedVersionedObject.getObjectType();
		}
		else {
			// fall-back implementation
			// using direct access on inner CDO (no classes needed at all)
			final DViolationDetail innerData = (DViolationDetail)ReflectionUtility.callMethod( violationDetail, "getInnerData" );
			objectKey= innerData.getObjectKey();
			objectType = innerData.getObjectType();
		}

		// read concrete object from database
		affectedObject = (IVPVersionObject) ExtendedBeanUtility.getObject( objectKey, objectType );
		
		// With the object read, the localized type label comes from the versioning service and the
		// version from the extended revision.
		if ( affectedObject != null ) {
			// use concrete object (preferred solution)
			IVersioningService versioningService = ServiceFactory.getService( IVersioningService.class );
			classLabel = versioningService.getLocalizedObjectType( (Keyed) affectedObject );
			objectName = ( (Keyed) affectedObject ).getName();
			versionNumber = affectedObject.getExtendedRevision();
		}
		else {
			// With no readable object, the versioned object still gives the base class's display
			// name and its plain revision rather than the extended one.
			LOGGER.warn( "could not retrieve versioned object: type=" + objectType + " / key=" + objectKey );
			if ( affectedVersionedObject != null ) {
				// use retrieve informations from versioned object
				// with this solution, we only can display the user friendly object type of the base class (e.g., Operation)
				classLabel = ExtendedBeanUtility.getDisplayName( ClassUtility.toClass( objectType ));
				objectName = affectedVersionedObject.getName();
	            versionNumber = affectedVersionedObject.getRevision();
	            
			}
			else {
				// neither concrete object nor versioned object is present
				// use empty strings
				classLabel = "";
				objectName = "";
	            versionNumber = "";
			}
		}
		
		// retrieve current status of affected object
		statusName = VersionControlUtility.getCurrentVersioningStateLocalizedName( affectedObject );

		// The status name is looked up even when affectedObject is null, and that null is passed
		// straight to VersionControlUtility.
		return new ViolationInfos(classLabel,objectName, versionNumber,statusName,affectedObject) ;
		
		
	}

	/**
	 * Immutable holder for the four display texts and the affected object, which may be null.
	 */
	private static class ViolationInfos {
		private final String classLabel;
		private final String objectName;
		private final String versionNumber;
		private final String statusName;
		private final IVPVersionObject affectedObject;
		
		public ViolationInfos(final String theClassLabel, final String theObjectName, final String theVersionNumber, final String theStatusName, final IVPVersionObject theAffectedObject) {
			classLabel = theClassLabel;
			objectName = theObjectName;
			versionNumber = theVersionNumber;
			statusName = theStatusName;
			affectedObject = theAffectedObject;
		}


		public String getClassLabel() {
			return classLabel;
		}

		public String getObjectName() {
			return objectName;
		}

		public String getVersionNumber() {
			return versionNumber;
		}

		public String getStatusName() {
			return statusName;
		}

		public IVPVersionObject getAffectedObject() {
			return affectedObject;
		}
	}
	
	/**
	 * Builds the error text for a violation detail: a localized message for
	 * horizontal versioning violations, otherwise the ProductionCentre message.
	 * 
	 * @param violationDetail the violation detail
	 * @return the error text, empty if none is available
	 */
	private static String generateErrorMessage( ViolationDetail violationDetail ) {
		
		// Starts empty, so "" is returned when neither error carries a localized text.
		String errorMsg = "";
		final com.datasweep.compatibility.client.Error error = violationDetail.getViolationError();
		
		// Only message ID "8175" maps to the localized horizontal-versioning text from the
		// Versioning pack; any other ID is logged as a warning and falls back to the texts carried
		// by the errors.
		if ( error.getMessageId().equals( "8175" ) ) {
			errorMsg = getVersioningMessage( MSG_ID_HORIZONTAL_VERSIONING_VIOLATION_ERROR_MSG );
		}
		else {
			LOGGER.warn( "Message ID" + error.getMessageId() + "unexpected here. Using ProductionCentre error message." );
			if ( error.getLocalizedErrorMessage() != null ) {
				errorMsg = error.getLocalizedErrorMessage();
			}
			// Checked after the violation error, so a fatal error's text replaces it whenever both
			// are present.
			final com.datasweep.compatibility.client.Error fatalError = violationDetail.getFatalError();
			if ( fatalError != null && fatalError.getLocalizedErrorMessage() != null ) {
				errorMsg = fatalError.getLocalizedErrorMessage();
			}

		}

		return errorMsg;
	}

	// Orders violation details by revision, then by extended revision
	@SuppressFBWarnings( value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported" )
	private static class ViolationDetailComparator implements Comparator<ViolationDetail> {

		@Override
		public int compare( ViolationDetail o1, ViolationDetail o2 ) {

			// Revision decides first; ties go to the extended revisions, compared as strings, with
			// null ordered before any non-null value.
			int res = getRevisionCompare( o1, o2 );
			if ( res != 0 ){
				return res;
			}

			String ext1 = o1.getExtenedRevision();
			String ext2 = o2.getExtenedRevision();
			if ( ( ext1 != null ) && ( ext2 != null ) ) {
				res = ext1.compareTo( ext2 );
			}
			else if ( ( ext1 == null ) && ( ext2 == null ) ) {
				res = 0;
			}
			else if ( ext1 == null ) {
				res = -1;
			}
			else {
				res = 1;
			}

			return res;
		}

		private int getRevisionCompare( ViolationDetail o1, ViolationDetail o2 ) {
			int res = 0;

			if ( ( o1.getRevision() != null ) && ( o2.getRevision() != null ) ) {
				try {
					// Both revisions are compared as numbers when both parse, so "9" precedes
					// "10". If either fails to parse, they are compared as strings, where "10"
					// precedes "9".
					res = Integer.valueOf( o1.getRevision() ).compareTo( Integer.valueOf( o2.getRevision() ) );
				}
				catch ( NumberFormatException e ) {
					res = o1.getRevision().compareTo( o2.getRevision() );
				}
			}
			else if ( ( o1.getRevision() == null ) && ( o2.getRevision() == null ) ) {
				res = 0;
			}
			else if ( o1.getRevision() == null ) {
				// A null revision is ordered before any non-null one, matching the
				// extended-revision rule.
				res = -1;
			}
			else if ( o2.getRevision() == null ) {
				res = 1;
			}
			return res;

		}
	}

	/**
	 * A single stateless instance, declared as a raw Comparator and passed to Collections.sort for
	 * the detail lists.
	 */
	private static final Comparator VIOLATION_DETAIL_COMPARATOR = new ViolationDetailComparator();

	/**
	 * Preferred and maximum size are 105 by 21, so the label never grows, but it may shrink to 52
	 * wide.
	 */
	public static JLabel createLabel( final String text ) {
		JLabel retLabel = new JLabel( text );

		retLabel.setPreferredSize( LABEL_SIZE );
		retLabel.setMinimumSize( LABEL_MIN_SIZE );
		retLabel.setMaximumSize( LABEL_MAX_SIZE );

		return retLabel;
	}

	public static JTextField createTextField( final String text, final ExtendedPropertyDescriptor epd ) {
		return createTextField( text, epd, FIELD_WIDTH );
	}

	public static JTextField createTextField( final String text, final ExtendedPropertyDescriptor epd, final int width ) {
		// A null descriptor gives the field an empty component name.
		return createTextField( text, epd != null ? epd.getName() : "", width );
	}

	public static JTextField createTextField( final String text, final String name ) {
		return createTextField( text, name, FIELD_WIDTH );
	}

	/**
	 * Fields are read-only with a fixed height of 21 and may shrink to 71 wide. The caret is set
	 * to 0 after the text so a long value shows from its start.
	 */
	public static JTextField createTextField( final String text, final String name, final int width ) {
		JTextField retText = new JTextField();

		retText.setName( name );
		Dimension size = new Dimension( width, FIELD_HEIGHT );
		retText.setPreferredSize( size );
		retText.setMinimumSize( FIELD_MIN_SIZE );
		retText.setMaximumSize( size );
		retText.setText( text );
		retText.setEditable( false );
		retText.setCaretPosition( 0 );
		retText.setBackground( textFieldBGColor );

		return retText;
	}

	public static JComboBox createComboBox( final Object[] elems, final String name ) {
		return createComboBox( elems, name, FIELD_WIDTH );
	}

	public static JComboBox createComboBox( final Object[] elems, final String name, final int width ) {
		JComboBox retBox = new JComboBox( elems );

		retBox.setName( name );
		Dimension size = new Dimension( width, FIELD_HEIGHT );
		retBox.setPreferredSize( size );
		retBox.setMinimumSize( FIELD_MIN_SIZE );
		retBox.setMaximumSize( size );
		// Selects the first element, so elems must not be empty; an empty array makes
		// setSelectedIndex throw IllegalArgumentException.
		retBox.setSelectedIndex( 0 );

		return retBox;
	}

	public static I18NDateExComboBox createDateComboBox( final ExtendedPropertyDescriptor epd, final int width ) {
		I18NDateExComboBox dateBox = new I18NDateExComboBox( true );

		// A null descriptor gives an empty name, and null is also passed on as the converter
		// context.
		dateBox.setName( epd != null ? epd.getName() : "" );

		Dimension size = new Dimension( width, FIELD_HEIGHT );
		dateBox.setPreferredSize( size );
		dateBox.setMinimumSize( FIELD_MIN_SIZE );
		dateBox.setMaximumSize( size );

		dateBox.setConverterContext( epd );

		// Read after the converter context is set; the OK button is shown only when the box
		// displays time, and the prevent flag is always its opposite.
		boolean showOKButton = dateBox.isTimeDisplayed();

		dateBox.setPreventOKButton( !showOKButton );
		dateBox.setShowOKButton( showOKButton );

		dateBox.setEditable( true );

		return dateBox;
	}

	public static JPanel createBoxLayoutPanel( final int axis ) {
		final JPanel retPanel = new JPanel();
		retPanel.setLayout( new BoxLayout( retPanel, axis ) );
		// A literal 6-pixel empty border on each side, the same value as DEFAULT_SMALL_GAP.
		retPanel.setBorder( BorderFactory.createEmptyBorder( 6, 6, 6, 6 ) );

		return retPanel;
	}

	public static String getEditorMessage( final String msgId ) {
		// A null msgId returns null without a lookup; otherwise the message is looked up as
		// mandatory in the ui_RecipeDesigner pack.
		return ( ( msgId != null ) ? getMessage( "ui_RecipeDesigner", msgId, null, true ) : null );
	}
	
	public static String getIdentifierLabelText(IS88File s88File) {
		return HierarchyLevelAndStructureTypeTraits.getLocalizedName(
				s88File.getStructureType(), HierarchyLevelHelper.LetterCase.SENTENCE_CASE, true);
	}	

	public static String getVersioningMessage( final String msgId ) {
		return ( ( msgId != null ) ? getMessage( "ui_RecipeDesigner_Versioning", msgId, null, true ) : null );
	}

	public static String getVersioningMessage( final String msgId, final Object[] params ) {
		return ( ( msgId != null ) ? getMessage( "ui_RecipeDesigner_Versioning", msgId, params, true ) : null );
	}
	
	/**
	 * The only getter that lets the caller make the message optional; the others pass true for
	 * mandatory.
	 */
	public static String getVersioningMessage( final String msgId, boolean mustExist ) {
		return ( ( msgId != null ) ? getMessage( "ui_RecipeDesigner_Versioning", msgId, null, mustExist ) : null );
	}
	
	public static String getMasterRecipeMessage( final String msgId ) {
		return ( ( msgId != null ) ? getMessage( MSGPACK_DATA_DICTIONARY_DEFAULT_MASTER_RECIPE, msgId, null, true ) : null );
	}
	
	/**
	 * Every message getter routes here with its pack name; params may be null when the message
	 * takes none.
	 */
	private static String getMessage( final String msgPack, final String msgId, final Object[] params, final boolean mandatory) {
		return I18N_SUPPORT.getLocalizedMessage( msgPack, msgId, params, mandatory );
	}

	public static Border createEmptyBorderWithDefaultGap() {
		// A 12-pixel empty gap on every side, matching DEFAULT_BIG_GAP.
		return BorderUtility.createEmptyBorder( DEFAULT_BIG_GAP, DEFAULT_BIG_GAP, DEFAULT_BIG_GAP, DEFAULT_BIG_GAP);
	}


}
