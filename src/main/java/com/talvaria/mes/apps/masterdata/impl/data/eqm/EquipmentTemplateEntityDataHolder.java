/*
 * Wraps an S88 template entity as an editable master-data holder: it reports the objects it
 * references through the inherited class-assignment support, and it adds hybrid-property checks to
 * each of the base validations. The validate(), validateForMassChange() and validateTransition()
 * paths all extend the list returned by the superclass with the messages from
 * validateHybridProperties(). That helper runs a fresh HybridEquipmentTypeValidator against this
 * holder and one chosen state.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentTemplateEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.HybridEquipmentTypeValidator;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class EquipmentTemplateEntityDataHolder extends AbstractEquipmentEntityDataHolder<IS88TemplateEntity>
  implements IEquipmentTemplateEntityDataHolder {
    public EquipmentTemplateEntityDataHolder(final IS88TemplateEntity templateEntity) {
      super(templateEntity);
    }

    @Override
    public IS88TemplateEntity getObject() {
      return super.getObject();
    }

    @Override
    public Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders() {
      // Class assignments are the only source of references here, so the result is just a
      // read-only copy of what the assignment support reports.
      final List referencedDataHolders = new ArrayList();

      // class assignment
      referencedDataHolders.addAll(classesToEntityAssignmentSupport.getCurrentlyReferencedDataHolders());

      return Collections.unmodifiableList(referencedDataHolders);
    }

    @Override
    public List<IMasterDataHolder> getRelatedObjects() {
      final List referencedDataHolders = new ArrayList();

      // class assignment
      referencedDataHolders.addAll(classesToEntityAssignmentSupport.getRelatedObjects());

      // Wrapping stops callers from changing the list, so extra references cannot be injected from
      // outside.
      return Collections.unmodifiableList(referencedDataHolders);
    }

    //---------------------- validation stuff ---------------------------------------------------
    @Override
    public IEquipmentObjectType getObjectType() {
      return EquipmentObjectType.EQM_TEMPLATE_ENTITY;
    }

    @Override
    public List<IValidationMessage> validate() {
      // The base result is extended in place, so super.validate() must return a modifiable list.
      final List<IValidationMessage> messages = super.validate();

      // validate in currentState
      messages.addAll(validateHybridProperties(getStatus()));

      return messages;
    }

    /**
     * The validator appends into the list passed to it. A new list per call keeps message sets
     * separate, and the caller merges them.
     */
    private Collection<? extends IValidationMessage> validateHybridProperties(final State targetState) {
      final ArrayList<IValidationMessage> messages = new ArrayList<IValidationMessage>();

      // check the hybrid properties of the template entity in the given state
      final HybridEquipmentTypeValidator validator = new HybridEquipmentTypeValidator(this, targetState);
      validator.validate(messages);

      return messages;
    }

    @Override
    public List validateForMassChange() {
      final List messages = super.validateForMassChange();

      messages.addAll(validateHybridProperties(getStatus()));

      return messages;
    }

    @Override
    public List<IValidationMessage> validateTransition(final Transition transition) {
      final List<IValidationMessage> messages = super.validateTransition(transition);

      // validate in target state
      if (!isTargetStateOfTransitionEditable(transition)) {
        messages.addAll(validateHybridProperties(FSMHelper.getTransitionInstance(getStatus(), transition).getNextState()));
      }

      return messages;
    }


  }
