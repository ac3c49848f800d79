/*
 * Presents a whole DiffGroup as one finding. Match, location, result, qualifier, similar finding
 * and guideline path come from the group's first finding, and check and guideline ids come from
 * the group itself. Name, artifact and path merge the values of all members into one string.
 * Messages are rebuilt by feeding every member's message, or each member's similar finding's
 * message for the second message, into a GenericMessageGenerator that yields one generic message.
 * Similarity between two aggregates is decided only by their representatives.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RResultType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.GenericMessageGenerator;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.Message;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.messageHistogram.MessageContainer;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.annotation.ReportAnnotation;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.AbstractReportFinding;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.FindingMatchType;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

/**
 * {@link AggregatedReportFinding} is generated from a {@link DiffGroup}.
 * 
 */
public class AggregatedReportFinding extends AbstractReportFinding {

  /**
   * Backs every getter; its member list is read on each call, so findings added to the group later
   * change the counts and merged values returned here.
   */
  private final DiffGroup diffGroup;

  public AggregatedReportFinding(DiffGroup diffGroup) {
    // The group must already hold a finding, which DiffGroup's constructor guarantees, because the
    // representative's location path is passed up here.
    super(diffGroup.getRepresentator().getLocationPathOfReport());
    this.diffGroup = diffGroup;
  }

  public String getPathForElementResult() {
    return getFindingPathInDocument();
  }

  public String getNameForElementResult() {
    return getCheckId();
  }

  @Override
  public ReportFinding getMatchFinding() {
    return this.diffGroup.getRepresentator().getMatchFinding();
  }

  @Override
  public String getLocationPathOfReport() {
    return this.diffGroup.getRepresentator().getLocationPathOfReport();
  }

  @Override
  public String getFindingPathInDocument() {
    return this.diffGroup.getRepresentator().getFindingPathInDocument();
  }

  @Override
  public String getCheckId() {
    return this.diffGroup.getCheckId();
  }

  @Override
  public String getGuidelineId() {
    return this.diffGroup.getGuidelineId();

  }

  /**
   * Counts member findings, not distinct values, so duplicates count separately.
   */
  public int getNumberOfFindings() {
    return this.diffGroup.getDiffFindings().size();
  }

  @Override
  public String getPathInArtifact() {
    // never return null as path
    String path = buildPath();
    return getNoNullString(path);
  }

  private String getNoNullString(String path) {
    return null == path ? "" : path; //$NON-NLS-1$
  }

  private String buildPath() {
    // A HashSet drops duplicate paths, so which path is shown when several differ depends on set
    // iteration order, not on finding order.
    Set<String> paths = new HashSet<>();
    for (ReportFinding diffFinding : this.diffGroup.getDiffFindings()) {
      paths.add(diffFinding.getPathInArtifact());
    }
    return infoWithMultiNotation(paths);
  }

  @Override
  public String getName() {
    Set<String> names = new HashSet<>();
    for (ReportFinding diffFinding : this.diffGroup.getDiffFindings()) {
      names.add(diffFinding.getName());
    }
    return infoWithMultiNotation(names);
  }

  @Override
  public String getArtifact() {
    Set<String> artifacts = new HashSet<>();
    for (ReportFinding diffFinding : this.diffGroup.getDiffFindings()) {
      artifacts.add(diffFinding.getArtifact());
    }
    return infoWithMultiNotation(artifacts);
  }

  /**
   * Returns one value from the set and appends " (...)" when it holds two or more distinct values;
   * e.g. paths {"a", "b"} give "a (...)" or "b (...)", while {"a"} gives "a". The group's first
   * finding keeps the set non-empty, which iterator().next() requires; a null value can come back,
   * and getPathInArtifact turns it into "".
   */
  private String infoWithMultiNotation(Set<String> infos) {
    String representator = infos.iterator().next();
    if (1 < infos.size()) {
      representator += " (...)"; //$NON-NLS-1$
    }
    return representator;
  }

  @Override
  public RResultType getResult() {
    return this.diffGroup.getRepresentator().getResult();
  }

  @Override
  public Message getMessageObject() {
    return getGenericMessage(false);
  }

  public String getSecondMessage() {
    return getSecondMessageObject().toString();
  }

  /**
   * Only a representative matched as MODIFIED yields a second message; for any other group this
   * returns null.
   */
  public Message getSecondMessageObject() {
    ReportFinding representator = this.diffGroup.getRepresentator();
    if (!representator.isMatched(FindingMatchType.MODIFIED)) {
      return null;
    }
    return getGenericMessage(true);
  }

  /**
   * Wraps one message per member in a container and lets the generator fold them into a single
   * generic message; the assert is checked only when assertions are enabled, otherwise the first
   * result is taken.
   */
  public Message getGenericMessage(boolean secondMessage) {
    GenericMessageGenerator generator = new GenericMessageGenerator();
    generator.setMessageContainer(getMessageContainer(secondMessage));
    List<Message> genericMessages = generator.generateGenericMessages();
    assert 1 == genericMessages.size(); // only 1 group here
    return genericMessages.get(0);
  }

  private MessageContainer getMessageContainer(boolean secondMessage) {
    MessageContainer messages = new MessageContainer();
    for (ReportFinding finding : this.diffGroup.getDiffFindings()) {
      if (!secondMessage) {
        messages.addMessage(finding.getMessageObject());
        continue;
      }
      // For the second message every member must have a similar finding, since its message is read
      // without a null check.
      messages.addMessage(finding.getSimilarFinding().getMessageObject());
    }
    return messages;
  }

  @Override
  public ReportFinding getSimilarFinding() {
    return this.diffGroup.getRepresentator().getSimilarFinding();
  }

  @Override
  public String getDocumentPathOfGuideline() {
    return this.diffGroup.getRepresentator().getDocumentPathOfGuideline();
  }

  /**
   * Aggregates are similar exactly when their representatives are; null and any other finding type
   * are never similar.
   */
  @Override
  public boolean isSimilar(ReportFinding other) {
    if (null == other) {
      return false;
    }
    if (!(other instanceof AggregatedReportFinding)) {
      return false;
    }
    AggregatedReportFinding otherFinding = (AggregatedReportFinding) other;
    return this.diffGroup.getRepresentator().isSimilar(otherFinding.diffGroup.getRepresentator());
  }

  @Override
  public String getMessage() {
    return getMessageObject().toString();
  }

  @Override
  public String getQualifier() {
    return this.diffGroup.getRepresentator().getQualifier();
  }

  @Override
  public List<ReportAnnotation> getAnnotations() {
    // Concatenates the annotations of all members in group order, keeping duplicates.
    List<ReportAnnotation> annotations = new ArrayList<>();
    for (ReportFinding reportFinding : this.diffGroup.getDiffFindings()) {
      annotations.addAll(reportFinding.getAnnotations());
    }
    return annotations;
  }

}
