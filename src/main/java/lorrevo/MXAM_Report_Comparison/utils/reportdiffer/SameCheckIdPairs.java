package lorrevo.MXAM_Report_Comparison.utils.reportdiffer;

import java.util.HashSet;
import java.util.Set;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model.finding.ReportFinding;

/**
 * This class needs to represent pairs of same elements, each as a {@link SameCheckIdPair}.
 * 
 */
public class SameCheckIdPairs {

  /** list of {@link SameCheckIdPair}s. */
  private final Set<SameCheckIdPair> checkIdPairs = new HashSet<>();

  private static final String SEMICOLON = ";";
  private static final String CHECK_ID_PAIRS_REG_EXP = "(" + SameCheckIdPair.CHECK_ID_PAIR_REG_EXP
      + "(\\s)*;(\\s)*)*(\\s)*" + SameCheckIdPair.CHECK_ID_PAIR_REG_EXP;

  /**
   * Private constructor, only the static parse method can be used.
   * 
   */
  private SameCheckIdPairs() {
    super();
  }

  /**
   * Return all {@link SameCheckIdPair}s in this list.
   * 
   * @return all {@link SameCheckIdPair}s in this list.
   */
  public Set<SameCheckIdPair> getCheckIdPairs() {
    return this.checkIdPairs;
  }

  /**
   * Add a new {@link SameCheckIdPair}. If the {@link SameCheckIdPair} to be added is already in this list,
   * it is not added again.
   * 
   * @param newCheckIdPair
   * @return <code>true</code> if the {@link SameCheckIdPair} is added.
   */
  private boolean addCheckIdPair(SameCheckIdPair newCheckIdPair) {
    return getCheckIdPairs().add(newCheckIdPair);
  }

  /**
   * Parse string that contains the pairs of same elements to get all {@link SameCheckIdPair}s.
   * 
   * @param parameterSetting
   *          the setting that defines pairs of same elements. eg. "(A1,B1);(A2,B2)"
   * @return the {@link SameCheckIdPairs} object, with all defined pairs of same elements.
   */
  public static SameCheckIdPairs parse(String parameterSetting) {
    SameCheckIdPairs sameCheckIds = new SameCheckIdPairs();
    if (null != parameterSetting) {
      if (!parameterSetting.matches(CHECK_ID_PAIRS_REG_EXP)) {
        return sameCheckIds;
      }
      for (String singleParameterPair : parameterSetting.split(SEMICOLON)) {
        SameCheckIdPair checkIdPair = SameCheckIdPair.parse(singleParameterPair);
        sameCheckIds.addCheckIdPair(checkIdPair);
      }
    }
    return sameCheckIds;
  }

  /**
   * Return true if this list does not have any {@link SameCheckIdPair}s.
   * 
   * @return true if this list does not have any {@link SameCheckIdPair}s.
   */
  public boolean isEmpty() {
    return getCheckIdPairs().isEmpty();
  }

  /**
   * Return the {@link SameCheckIdPair} that contains the given check id.
   * 
   * @param checkId
   * @return the {@link SameCheckIdPair} that contains the given check id, <code>null</code> if there is no
   *         {@link SameCheckIdPair} found with the given check id.
   */
  public SameCheckIdPair getCheckIdPair(String checkId) {
    for (SameCheckIdPair checkIdPair : getCheckIdPairs()) {
      if (checkIdPair.getCheckIdA().equals(checkId) || checkIdPair.getCheckIdB().equals(checkId)) {
        return checkIdPair;
      }
    }
    return null;
  }

  /**
   * Return a {@link SameCheckIdPair} that fits to the two given check ids.
   * 
   * @param checkIdA
   * @param checkIdB
   * @return a {@link SameCheckIdPair} that fits to the two given check ids, <code>null</code> if the there
   *         is no {@link SameCheckIdPair} found, that fits to the two given check ids.
   */
  public SameCheckIdPair getCheckIdPair(String checkIdA, String checkIdB) {
    for (SameCheckIdPair checkIdPair : getCheckIdPairs()) {
      if ((checkIdPair.getCheckIdA().equals(checkIdA) && checkIdPair.getCheckIdB().equals(checkIdB))
          || (checkIdPair.getCheckIdB().equals(checkIdA) && checkIdPair.getCheckIdA().equals(checkIdB))) {
        return checkIdPair;
      }
    }
    return null;
  }

  /**
   * Return {@code true} if there is a {@link SameCheckIdPair} found that fits to both given
   * {@link ReportFinding}s.
   * 
   * @param reportFindingA
   * @param reportFindingB
   * @return {@code true} if there is a {@link SameCheckIdPair} found that fits to both given
   *         {@link ReportFinding}s, otherwise {@code false}.
   */
  public boolean matches(ReportFinding reportFindingA, ReportFinding reportFindingB) {
    return null != getCheckIdPair(reportFindingA.getCheckId(), reportFindingB.getCheckId());
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    boolean isFirst = true;
    for (SameCheckIdPair checkIdPair : getCheckIdPairs()) {
      if (isFirst) {
        isFirst = false;
      } else {
        builder.append(SEMICOLON);
      }
      builder.append(checkIdPair.toString());
    }
    return builder.toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (null != obj && obj instanceof SameCheckIdPairs) {
      SameCheckIdPairs other = (SameCheckIdPairs) obj;
      return getCheckIdPairs().equals(other.getCheckIdPairs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return getCheckIdPairs().hashCode();
  }

}
