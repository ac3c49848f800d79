/*
 * Stand-in for MXAM: the base of the checks that the host runs.
 */
package com.modelengineers.mxam.tooladapter.lorrevo.checkapi;

import com.modelengineers.mxam.core.checkapi.ElementResult;
import com.modelengineers.mxam.core.checkapi.ElementResultMessages;
import com.modelengineers.mxam.core.domain.items.Check;
import com.modelengineers.mxam.core.execution.CheckExecutionException;
import com.modelengineers.mxam.core.services.license.LicenseCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * A check: the host sets its artefact, calls {@link #analyse()} and reads the results it added.
 */
public abstract class LorreVoCheckImpl {

  private final Check check;
  private Object currentArtefact;
  private final List<ElementResult> elementResults = new ArrayList<>();

  /**
   * @param check the check item, holding the parameter values
   * @param elementResultMessagesClass the check's message patterns
   */
  public LorreVoCheckImpl(Check check, Class<? extends ElementResultMessages> elementResultMessagesClass) {
    this.check = check;
  }

  /**
   * Analyses the current artefact and adds the results.
   *
   * @throws CheckExecutionException if the check cannot be executed
   */
  public abstract void analyse() throws CheckExecutionException;

  /**
   * @return the artefact to analyse
   */
  public Object getCurrentArtefact() {
    return this.currentArtefact;
  }

  /**
   * Sets the artefact to analyse, as the host does before {@link #analyse()}.
   *
   * @param artefact the artefact
   */
  public void setCurrentArtefact(Object artefact) {
    this.currentArtefact = artefact;
  }

  /**
   * @return the reader of the check's parameter values
   */
  public Check getParameterHandler() {
    return this.check;
  }

  /**
   * @param elementResult a result of the analysis
   */
  protected void addElementResult(ElementResult elementResult) {
    this.elementResults.add(elementResult);
  }

  /**
   * @return the results added by the analysis
   */
  public List<ElementResult> getElementResults() {
    return this.elementResults;
  }

  /**
   * @return the licence category the check needs
   */
  protected abstract LicenseCategory getLicenseCategory();
}
