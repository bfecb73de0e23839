/*
 * Shows the order step's BOM inputs in a grid and lets the operator add, edit and delete them
 * through a dialog, saving each change to the order step as it is made. createPhaseComponent fills
 * the model with every input the order step input service does not report as completed.
 * actionPerformed sends button clicks to showEditBomDialog or removeBomItem, and a confirmed
 * dialog leads to addBomItem or editBomItem. Each modification is guarded by
 * isBomModificationAllowed, which compares the grid with the order step's inputs. The
 * editBomDialog field is shared state: showEditBomDialog sets it, while addBomItem, the dialog
 * check methods and handleBarcode read from it.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * EditBom phase executor - offers the possibilities to add, edit and delete the Bom items
 * of the order step; every change is saved immediately.
 */

public class RtPhaseExecutorWDEditBom0200 extends AbstractPhaseExecutor0200<RtPhaseModelWDEditBom0200,
			RtPhaseViewWDEditBom0200, RtPhaseExceptionViewWDEditBom0200, RtPhaseActionViewWDEditBom0200> implements ActionListener {
	
	/**
	 * Message pack name passed to every error and question dialog and to the checks helper, so
	 * that message keys such as "OrderUnknown_ErrorMsg" are resolved in this pack.
	 */
	public static final String MSGPACK = "PhaseWDEditBom0200";

	public static final IUnitOfMeasure DEFAULT_UOM = PCContext.getFunctions().getUnitOfMeasureBySymbol("kg");
	/**
	 * Unit that relative tolerances are validated against, both on dialog save and when a relative
	 * tolerance is scanned.
	 */
	public static final IUnitOfMeasure RELATIVE_TOLERANCE_UOM = PCContext.getFunctions().getUnitOfMeasureBySymbol("%");
	
	/**
	 * Null until the first dialog is shown and replaced with a fresh instance on each
	 * showEditBomDialog call. addBomItem reads all its values from this dialog, so it must run
	 * after the dialog has been shown and confirmed.
	 */
	private EditBomDialog0200 editBomDialog = null;
	/**
	 * Accumulates validation errors. The dialog check methods only run new checks while its error
	 * list is empty, and they treat a true result from showErrors as "errors exist".
	 */
	private EditBomChecks0200 editBomChecks = new EditBomChecks0200(this, MSGPACK);

	public RtPhaseExecutorWDEditBom0200(IPhaseCompleter completer, IMESRtPhase rtPhase) {
		super(completer, rtPhase);
	}
	
	public RtPhaseExecutorWDEditBom0200(IMESPhase recipePhase, ActivitySetStep activitySetStep) {
		super(recipePhase, activitySetStep);
	}

  @Override
	public JComponent createPhaseComponent() {
		// The base class builds the UI first, so the view exists before any rows are loaded into
		// the model below.
		JComponent phaseContent = super.createPhaseComponent();

		// In PREVIEW status no rows are loaded and no error dialog is shown. Only the button mode
		// is set further down.
		if (getStatus() != IPhaseExecutor.Status.PREVIEW) {
			// Rows are loaded only when the order is exploded or the phase is already completed;
			// otherwise an invalid-status error is shown.
			if(getModel().getProcessOrderItem() != null){

				// Check whether the order is exploded
				if (getModel().isOrderExploded() || getStatus() == IPhaseExecutor.Status.COMPLETED) {
					// Get the OrderStepInputs

					if(getModel().getOrderStep() != null){

						// The service is fetched once and then asked per input whether that input
						// is completed; completed inputs get no grid row.
						IWDOrderStepInputService orderStepInputService = ServiceFactory.getService(IWDOrderStepInputService.class);
						// Enumerate the BOM items from the OrderStep of the ProcessOrder
						for (OrderStepInput orderStepInput : (Vector<OrderStepInput>) getModel().getOrderStep().getOrderStepInputItems())
						{
							// Only show the Input items that are active - we should not show already issued (completed) materials
							if (!orderStepInputService.isCompleted(orderStepInput))
							{
								// Create a new Bom row model entry and attach the input to it.
								RtPhaseTableRowModelWDEditBom0200 bomItem = new RtPhaseTableRowModelWDEditBom0200(orderStepInput);
								// Each row model wraps the live OrderStepInput, so later edits and
								// deletes act on that same object.
								getModel().addBomItem(bomItem);
							}
						}
					}
				} else {
					// Reached when the order is neither exploded nor the phase completed; the grid
					// stays empty.
					PhaseViewHelper0200.showErrorDialog(getRtPhase(), MSGPACK, "OrderInvalidStatus_ErrorMsg");
				}
			}else{
				// show error if process order is not set
				PhaseViewHelper0200.showErrorDialog(getRtPhase(), MSGPACK, "OrderUnknown_ErrorMsg");
			}
		}

		// Runs in every status, including preview and the error paths, after any rows have been
		// added.
		getView().setButtonMode();
		return phaseContent;
	}

	@Override
	protected RtPhaseModelWDEditBom0200 createModel() {
		return new RtPhaseModelWDEditBom0200(this);
	}

	@Override
	protected RtPhaseViewWDEditBom0200 createView(RtPhaseModelWDEditBom0200 model) {
		return new RtPhaseViewWDEditBom0200(model);
	}

	@Override
	protected RtPhaseExceptionViewWDEditBom0200 createExceptionView(RtPhaseModelWDEditBom0200 model) {
		return new RtPhaseExceptionViewWDEditBom0200(model);
	}

	@Override
	protected RtPhaseActionViewWDEditBom0200 createActionView(RtPhaseModelWDEditBom0200 model) {
		return new RtPhaseActionViewWDEditBom0200(model);
	}

	/**
	 * Returns false if modification is not allowed (that check shows its own error), or if the
	 * grid is empty (shows "BomItemRequired"). Otherwise it runs the material check on each row in
	 * grid order and stops at the first row whose check reports errors.
	 */
	protected boolean performPhaseCompletionCheck() {		
		boolean complete = true;
		// check if BOM is editable
		if(!isBomModificationAllowed()){
			complete = false;
		}else{
			// see if there is at least 1 item on the BOM
			if (getView().getBomItemsGrid().getObjects().size() > 0){
				// see if all data are correctly and completely filled
				for (Object obj : getView().getBomItemsGrid().getObjects()){
					OrderStepInput osi = ((RtPhaseTableRowModelWDEditBom0200)obj).getOrderStepInput();
					editBomChecks.checkMaterial(osi);
					// showErrors returning true means errors were reported, so complete is its
					// negation for the row just checked.
					complete = !editBomChecks.showErrors();
					if (!complete) break;
				}
			}else{
				PhaseViewHelper0200.showErrorDialog(getRtPhase(), MSGPACK, "BomItemRequired_ErrorMsg");
				complete = false;
			}
		}
		return complete;
	}

	/**
	 * No work is left for completion because every add, edit and delete has already been saved to
	 * the order step.
	 */
	protected void performPhaseCompletion() {
	}

	protected void start() {
	}	

	protected void exceptionTransactionCallback(String transactionMessage, IMESExceptionRecord exceptionRecord,
			IESignatureExecutor eSignatureExecutor) {
	}

	/**
	 * Handles the actions of the 3 buttons [add, edit, delete] in this phase.
	 */
  @Override
  public void actionPerformed(ActionEvent e)
  {
  	// Checked before dispatch on every click; when it returns false it has already shown an error
  	// dialog, so the click is simply dropped.
  	if(!isBomModificationAllowed()){
  		return;
  	}
	
  	if (e.getSource() == getView().getAddButton()) {
      // A null item selects add mode, and the null barcode means no field is prefilled from a
      // scan.
      showEditBomDialog(null, null);

      // edit selected BOM item
      
    } else if (e.getSource() == getView().getEditButton()) {
      RtPhaseTableRowModelWDEditBom0200 bomItem = getModel().getSelectedBomItem();
      // With no selected row the edit click does nothing.
      if(bomItem != null){
        showEditBomDialog(bomItem, null);
      }

      // remove selected BOM item (delete)
      
    } else if (e.getSource() == getView().getDeleteButton()) {
    	RtPhaseTableRowModelWDEditBom0200 bomItem = getModel().getSelectedBomItem();
      // The question dialog is given the selected row's position and material identifier.
      // Modification is checked again after the operator answers, because the order step may have
      // changed while the dialog was open.
      if(PhaseDialog.DialogEvent.OK_OPTION.getValue() == PhaseViewHelper0200.showQuestionDialog(getRtPhase(), MSGPACK, "DeleteBomItem_QuestionMsg", bomItem.getOrderStepInputPosition(),bomItem.getMaterialIdentifier())){
        if (isBomModificationAllowed()){
          removeBomItem(bomItem);
        }
      }

    } else {
      // Any event source other than the three buttons is treated as a programming error.
      throw new MESRuntimeException("ACTION EVENT NOT EXPECTED!");
    }
  }

	/**
  	 * Checks if the BOM modification is allowed and returns a boolean value, i.e. true for allowed and false otherwise.
	 * @return boolean
	 */
	private boolean isBomModificationAllowed() {
		// External changes are detected by count only. For example, 3 grid rows against 4 order
		// step inputs makes bomUpdated true, so modification is refused and "BomUpdatedExternally"
		// is shown. Every false result shows an error dialog, including a missing order step.
		boolean enabled = true;
		if(getModel().getOrderStep() != null){
			List<OrderStepInput> inputOsis = getModel().getOrderStep().getOrderStepInputItems();
			List<OrderStepInput> gridOsis = new ArrayList<OrderStepInput>();
			// The grid holds untyped objects; the raw cast reads them as row models, so each grid
			// object must be a RtPhaseTableRowModelWDEditBom0200.
			for (RtPhaseTableRowModelWDEditBom0200 row : (List<RtPhaseTableRowModelWDEditBom0200>) (List) getModel().getBomItemsGrid().getObjects()){
				gridOsis.add(row.getOrderStepInput());
			}

			boolean orderExploded = getModel().isOrderExploded();
			boolean bomUpdated = gridOsis.size() != inputOsis.size();
			enabled  = orderExploded && !bomUpdated;

			if (!enabled){
				PhaseViewHelper0200.showErrorDialog(getRtPhase(), MSGPACK, "BomUpdatedExternally_ErrorMsg");
			}
		}else{
			enabled = false;
			PhaseViewHelper0200.showErrorDialog(getRtPhase(), MSGPACK, "OrderUnknown_ErrorMsg");

		}
		return enabled;
	}

	/**
	 * Displays the Dialog for editing the BOM.
	 * @param bomItem the BOM item to edit, or null to add a new one
	 * @param barcode the scanned barcode passed to the dialog for a new item
	 */
  public void showEditBomDialog(RtPhaseTableRowModelWDEditBom0200 bomItem, String barcode) {
      int choice;
      // A new dialog is created on every call, so no values carry over from the previous add or
      // edit, and editBomDialog now points at this instance.
      editBomDialog = new EditBomDialog0200(RtPhaseExecutorWDEditBom0200.this);
      if (bomItem != null) {
        OrderStepInput osi = bomItem.getOrderStepInput();
        if(osi != null){
          // An existing input prefills the dialog; a row without an input opens it blank.
          choice = editBomDialog.showDialog(osi);
        }else{
          choice = editBomDialog.showDialog();
        }
        // Any choice other than cancel counts as confirmation, and the modification guard is
        // evaluated again before the edit is applied.
        if (choice != PhaseDialog.DialogEvent.CANCEL_OPTION.getValue()) {
        	if (isBomModificationAllowed()) editBomItem(bomItem);
        	else return;
        }
        
      } else {
        // A new item gets the next free position from calculateBomPosition plus the scanned
        // barcode, which may be null.
        choice = editBomDialog.showDialog(calculateBomPosition().toString(), barcode);
        if (choice != PhaseDialog.DialogEvent.CANCEL_OPTION.getValue()) {
        	if (isBomModificationAllowed()) addBomItem(null);
        	else return;
        }
      }
  }

  /**
   * Creates and saves a new order step input from the dialog values and adds it as BOM item.
   * @param osiToCopy the order step input whose UDAs are copied, or null
   */
  public void addBomItem(OrderStepInput osiToCopy) {
    // Builds the new input only from the current editBomDialog values. Any exception, including
    // one from creating or saving the input, is rethrown as MESRuntimeException before a grid row
    // is added.
    IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
    try {
    	String vcBomPosition = editBomDialog.getBomPosition();
    	Part part = editBomDialog.getPart();
    	MeasuredValue quantityNominal = editBomDialog.getPlannedQuantity();
    	MeasuredValue toleranceAbsoluteLowerMin = editBomDialog.getLowerToleranceAbsolute();
    	MeasuredValue toleranceAbsoluteUpperMax = editBomDialog.getUpperToleranceAbsolute();
    	MeasuredValue toleranceAbsoluteLowerRelative = editBomDialog.getLowerToleranceRelative();
    	MeasuredValue toleranceAbsoluteUpperRelative = editBomDialog.getUpperToleranceRelative();
    	String printLabelComment = editBomDialog.getComment();

    	// Both arrays are ordered lower bound first, then upper bound, as passed to
    	// createOrderStepInput.
    	IMeasuredValue tolerances[] = { toleranceAbsoluteLowerMin, toleranceAbsoluteUpperMax };
    	IMeasuredValue toleranceRelative[] = { toleranceAbsoluteLowerRelative, toleranceAbsoluteUpperRelative };
    	
    	// No precision is taken from the dialog; null is passed through to the service.
    	IMeasuredValue precision = null;
    	
    	IMESChoiceElement weighingTypeDialog = editBomDialog.getWeighingType();
    	
    	// Allowed weighing methods, default method and material type come from the part's named
    	// UDAs, not from the dialog.
    	Long vcAllowedWeighingMethods = MESNamedUDAPart.getAllowedWeighingMethods(part);
    	IMESChoiceElement ceDefaultWeighingMethod = MESNamedUDAPart.getDefaultWeighingMethod(part);
    	IMESChoiceElement ceMaterialType = MESNamedUDAPart.getMaterialType(part);
      OrderStepInput orderStepInput = osiService.createOrderStepInput(
              getModel().getOrderStep(),
              part,
              quantityNominal,
              toleranceRelative,
              tolerances,
              precision,
              weighingTypeDialog,
              vcAllowedWeighingMethods,
              ceDefaultWeighingMethod,
              ceMaterialType,
              vcBomPosition);
      
      // Copy all the UDAs over
      if (osiToCopy != null)
      {
    	  // UDAs are copied before the dialog values are set below, so the dialog's position,
    	  // tolerances, comment and weighing type overwrite the copied ones.
    	  UDAUtility.copyUDAs(osiToCopy, orderStepInput);
    	  
    	  // Set the origin name
    	  MESNamedUDAOrderStepInput.setOriginOSIName(orderStepInput, orderStepInput.getName());
      }
      
      // These setters run on both the add and the edit path, so the stored input always reflects
      // what the dialog showed at confirmation.
      orderStepInput.setPlannedQuantity(quantityNominal);
      MESNamedUDAOrderStepInput.setPosition(orderStepInput, vcBomPosition);
      MESNamedUDAOrderStepInput.setLowerToleranceAbsolute(orderStepInput, toleranceAbsoluteLowerMin);
      MESNamedUDAOrderStepInput.setUpperToleranceAbsolute(orderStepInput, toleranceAbsoluteUpperMax);
      MESNamedUDAOrderStepInput.setLowerToleranceRelative(orderStepInput, toleranceAbsoluteLowerRelative);
      MESNamedUDAOrderStepInput.setUpperToleranceRelative(orderStepInput, toleranceAbsoluteUpperRelative);
      MESNamedUDAOrderStepInput.setPrintLabelComment(orderStepInput, printLabelComment);
      MESNamedUDAOrderStepInput.setWeighingType(orderStepInput, weighingTypeDialog);
      
      // Saved before the row is added, so a failed save leaves the grid without the new item.
      osiService.saveOrderStepInput(orderStepInput);
      
      getModel().addBomItem(new RtPhaseTableRowModelWDEditBom0200(orderStepInput));
      
    } catch (Exception e) {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * Edits a BOM item by removing it and adding a copy with the dialog values.
   * @param bomItem the BOM item to edit
   */
  public void editBomItem(RtPhaseTableRowModelWDEditBom0200 bomItem) {
    // The old input is removed and saved first, and its object is then passed to addBomItem as the
    // source of UDAs for the replacement. The replacement therefore gets a new input rather than
    // an updated one.
    removeBomItem(bomItem);
    addBomItem(bomItem.getOrderStepInput());
  }

  /**
   * Removes the BOM item together with its associated order step output.
   * @param bomItem the BOM item to remove
   */
  public void removeBomItem(RtPhaseTableRowModelWDEditBom0200 bomItem) {
  	try {
  		if (bomItem != null) {
  			IWDOrderStepInputService osiService = ServiceFactory.getService(IWDOrderStepInputService.class);
  			OrderStepInput osi = bomItem.getOrderStepInput();
  			// The associated output is looked up before the input is removed from the order step,
  			// and both are then removed and saved in a single Save with the default access
  			// privilege.
  			OrderStepOutput aOso = osiService.getAssociatedOrderStepOutput(osi);
  			OrderStep os = osi.getOrderStep();
  			os.removeOrderStepInput(osi);  
  			os.removeOrderStepOutput(aOso);
  			os.Save(null, null, PCContext.getDefaultAccessPrivilege());
  			// The grid row is dropped only after the save succeeds; a MESException or
  			// DatasweepException leaves it in place and is rethrown unchecked.
  			getModel().removeBomItem(bomItem);
  		}
		} catch (MESException e) {
			throw new MESRuntimeException(e);
		} catch (DatasweepException e) {
			throw new MESRuntimeException(e);
		} 
  }

  /**
   * Calculates the next BOM position: the highest position rounded down to tens, plus 10.
   * @return Integer
   */
  public Integer calculateBomPosition() {
    // Example: positions "10", "25" and "abc" become 10, 20 and 0 after parsing and rounding down
    // to tens. The maximum, 20, plus 10 gives 30. An empty grid gives 10.
    Integer bomPos = 0;
    for (RtPhaseTableRowModelWDEditBom0200 curBomLine : (List<RtPhaseTableRowModelWDEditBom0200>) (List) getView().getBomItemsGrid().getObjects()){
      OrderStepInput osi = curBomLine.getOrderStepInput();
      Integer position;

      try {
      position = Integer.valueOf(MESNamedUDAOrderStepInput.getPosition(osi));
      }
      catch (Exception e){
          // Any position that is missing or not an integer counts as 0, so it cannot push the
          // result higher.
          position = 0;
      }
      position =(position / 10) * 10;

      // Integer.compareTo returns -1 when bomPos is smaller, so this keeps the largest rounded
      // position seen so far.
      if (bomPos.compareTo(position) == -1){
        bomPos = position;
      }
    }
    bomPos += 10;
    return bomPos;
  }

  /**
   * Returns true when problems exist. When errors are already pending it returns true at once
   * without rechecking. It checks position, material, planned quantity, the tolerance combination,
   * each tolerance field that has a value, and the comment.
   */
  public boolean checkAllEditBomDialogValues(){
  	if (editBomChecks.getErrors().isEmpty()){
	  	if (editBomDialog!=null){
	  		OrderStepInput osi = editBomDialog.getOsi();
	  		// The dialog's input is null for a new item and set for an edit; it is passed to the
	  		// position check with the position text.
	  		editBomChecks.checkBomPos(editBomDialog.getBomPosition(), osi);
        // An edited item is checked through its existing input, and a new item through the part
        // chosen in the dialog.
        if (osi != null){
          editBomChecks.checkMaterial(osi);
        }
        else
        {
          Part material = editBomDialog.getPart();
          editBomChecks.checkMaterial(material);
        }
	  		editBomChecks.checkPlannedQty(editBomDialog.getPlannedQuantity(), editBomDialog.getPlannedQtyUoM().getAllUnitOfMeasure());
	  		// auxiliary check of absolute and relative tolerances
	  		editBomChecks.checkTolerances(editBomDialog.getLowerToleranceAbsoluteFieldValue(),
	  													editBomDialog.getUpperToleranceAbsoluteFieldValue(),
	  													editBomDialog.getLowerToleranceRelativeFieldValue(),
	  													editBomDialog.getUpperToleranceRelativeFieldValue());	
	  		// end of auxiliary check
		  	if (editBomDialog.getLowerToleranceAbsoluteFieldValue() != null){
		  		// Each single-tolerance check runs only when its field holds a value, so empty
		  		// tolerance fields are not rejected here.
		  		editBomChecks.checkToleranceAbsolute(editBomDialog.getLowerToleranceAbsolute(), editBomDialog.getLowerToleranceAbsoluteUoM().getAllUnitOfMeasure(), "LowerToleranceAbsoluteInvalid_ErrorMsg");
		  	}
		  	if (editBomDialog.getUpperToleranceAbsoluteFieldValue() != null){
		  		editBomChecks.checkToleranceAbsolute(editBomDialog.getUpperToleranceAbsolute(), editBomDialog.getUpperToleranceAbsoluteUoM().getAllUnitOfMeasure(), "UpperToleranceAbsoluteInvalid_ErrorMsg");
		  	}
		  	if (editBomDialog.getLowerToleranceRelativeFieldValue() != null){
		  	editBomChecks.checkToleranceRelative(editBomDialog.getLowerToleranceRelative(), RELATIVE_TOLERANCE_UOM, "LowerToleranceInvalid_ErrorMsg");
		  	}
		  	if (editBomDialog.getUpperToleranceRelativeFieldValue() != null){
		  	editBomChecks.checkToleranceRelative(editBomDialog.getUpperToleranceRelative(), RELATIVE_TOLERANCE_UOM, "UpperToleranceInvalid_ErrorMsg");
		  	}
		  	editBomChecks.checkComment(editBomDialog.getComment());	  	
	  	}
  		// Errors are reported under the "SaveBomError_Category" category. This also runs when no
  		// dialog exists, which then reports only errors already collected.
  		return editBomChecks.showErrors("SaveBomError_Category");
  	} else {
  		return true; // has problems already
  	}
  }
  
  /**
   * Same contract as checkAllEditBomDialogValues but checks only the dialog's part; true means
   * problems exist.
   */
  public boolean checkMaterialEditBomDialogValues(){
  	if (editBomChecks.getErrors().isEmpty()){
	  	if (editBomDialog!=null){
	  		editBomChecks.checkMaterial(editBomDialog.getPart());		  		
	  	}
  		return editBomChecks.showErrors();
  	} else {
  		return true; // has problems already
  	}
  }
  
  /**
   * Runs the weighing type check on the dialog's part and reports its findings with the INFO
   * dialog type; the return value still comes from showErrors.
   */
  public boolean checkMaterialTypeEditBomDialogValues(){
	if (editBomChecks.getErrors().isEmpty()){
		if (editBomDialog!=null){
	  		editBomChecks.checkMaterialWeighingTypeAuxiliary(editBomDialog.getPart());
	  	}
		return editBomChecks.showErrors(null, PhaseDialog.DialogType.INFO);
	} else {
  		return true; // has problems already
  	}
  }


  /**
   * Scans are accepted only while the phase is active and the add button is enabled. With the
   * dialog visible, a scan goes into the focused field; otherwise it opens a new add dialog.
   */
  protected void handleBarcode(String barcode) {
    if (getModel().getStatus() == IPhaseExecutor.Status.ACTIVE && getView().getAddButton().isEnabled()) {
      if (editBomDialog != null && editBomDialog.isVisible()) {
        JTextField textField = editBomDialog.getFocusedTextField();
        if (textField != null) {
          switch (EditBomDialogInputType0200.getType(textField)) {
            case MATERIAL_ID:
              // The raw barcode becomes the material ID text, and the model records it as both the
              // old and the new material ID.
              textField.setText(barcode);

              //set MaterialID in Model
              model.setOldMaterialId(barcode);
              model.setNewMaterialId(barcode);

              break;

            case PLANNED_QUANTITY:
              // The barcode is parsed into a measured value and checked against the units allowed
              // for planned quantity. On errors the field is cleared; otherwise the field gets the
              // numeric value and the unit selector is set to the scanned unit.
              MeasuredValue mvQty = MeasuredValueUtilities.createMV(barcode);
              editBomChecks.checkPlannedQty(mvQty, editBomDialog.getPlannedQtyUoM().getAllUnitOfMeasure());
              if (editBomChecks.showErrors()) {
                textField.setText("");
              } else {
                textField.setText(mvQty.getValue().toString());
                editBomDialog.getPlannedQtyUoM().setUnitOfMeasure(mvQty.getUnitOfMeasure());
              }
              break;

            case LOWER_TOLERANCE_ABSOLUTE:
              MeasuredValue mvTolLow = MeasuredValueUtilities.createMV(barcode);
              // Absolute tolerances follow the same pattern, checked against the units offered by
              // their own unit selector.
              editBomChecks.checkToleranceAbsolute(mvTolLow, editBomDialog.getLowerToleranceAbsoluteUoM().getAllUnitOfMeasure(), "LowerToleranceAbsoluteInvalid_ErrorMsg");
              if (editBomChecks.showErrors()) {
                textField.setText("");
              } else {
                textField.setText(mvTolLow.getValue().toString());
                editBomDialog.getLowerToleranceAbsoluteUoM().setUnitOfMeasure(mvTolLow.getUnitOfMeasure());
              }
              break;

            case UPPER_TOLERANCE_ABSOLUTE:
              MeasuredValue mvTolUp = MeasuredValueUtilities.createMV(barcode);
              editBomChecks.checkToleranceAbsolute(mvTolUp, editBomDialog.getUpperToleranceAbsoluteUoM().getAllUnitOfMeasure(), "UpperToleranceAbsoluteInvalid_ErrorMsg");
              if (editBomChecks.showErrors()) {
                textField.setText("");
              } else {
                textField.setText(mvTolUp.getValue().toString());
                editBomDialog.getUpperToleranceAbsoluteUoM().setUnitOfMeasure(mvTolUp.getUnitOfMeasure());
              }
              break;

            case LOWER_TOLERANCE_RELATIVE:
              MeasuredValue mvTolRelLow = MeasuredValueUtilities.createMV(barcode);
              // Relative tolerances are checked against the percent unit and have no unit
              // selector, so only the numeric value is written back.
              editBomChecks.checkToleranceRelative(mvTolRelLow, RELATIVE_TOLERANCE_UOM, "LowerToleranceInvalid_ErrorMsg");
              if (editBomChecks.showErrors()) {
                textField.setText("");
              } else {
                textField.setText(mvTolRelLow.getValue().toString());
              }
              break;

            case UPPER_TOLERANCE_RELATIVE:
              MeasuredValue mvTolRelUp = MeasuredValueUtilities.createMV(barcode);
              editBomChecks.checkToleranceRelative(mvTolRelUp, RELATIVE_TOLERANCE_UOM, "UpperToleranceInvalid_ErrorMsg");
              if (editBomChecks.showErrors()) {
                textField.setText("");
              } else {
                textField.setText(mvTolRelUp.getValue().toString());
              }
              break;

            default:
              // Fields without special handling receive the barcode text unchanged.
              textField.setText(barcode);
              break;

          }
          // The dialog is refreshed after every scan routed to a field, whether the field was
          // filled or cleared.
          editBomDialog.refreshDialog(false);
        }

      } else {
        // Turns off the view's busy painter before opening the add dialog, which gets the barcode
        // as its scanned value.
        getView().busyPainter(false);
        showEditBomDialog(null, barcode);
      }

    }

  }

public EditBomDialog0200 getEditBomDialog() {
	return editBomDialog;
}

/**
 * Replaces the dialog that addBomItem, the check methods and handleBarcode read from.
 */
public void setEditBomDialog(EditBomDialog0200 editBomDialog) {
	this.editBomDialog = editBomDialog;
}

}
