package lorrevo.MXAM_Report_Comparison.utils.reportdiffer;

/**
 * This class needs to represent a pair of same elements.
 * 
 * 
 */
public class SameCheckIdPair {

  /**
   * General regular expression to check whether a string can be a well-formed pair. A well-formed pair
   * has the structure (xxxx,yyyy). xxxx or yyyy can be any character (a-z,A-Z), integer (0-9), underscore
   * (_) or dash(-).
   */
  public static final String CHECK_ID_PAIR_REG_EXP =
      "(\\s)*\\(([a-zA-Z0-9_-])*(\\s)*,(\\s)*([a-zA-Z0-9_-])*\\)(\\s)*";
  private static final String COMMA = ",";
  private static final String OPEN_BRACKET = "(";
  private static final String CLOSED_BRACKET = ")";

  /**
   * Both ids must be non-null, because getOtherCheckId, equals and hashCode call methods on them
   * without a check.
   */
  private final String checkIdA;
  private final String checkIdB;

  /**
   * Create a new instance.
   * 
   * @param checkIdA
   * @param checkIdB
   */
  public SameCheckIdPair(String checkIdA, String checkIdB) {
    this.checkIdA = checkIdA;
    this.checkIdB = checkIdB;
  }

  /**
   * Return the check id A.
   * 
   * @return the check id A.
   */
  public String getCheckIdA() {
    return checkIdA;
  }

  /**
   * Return the check id B.
   * 
   * @return the check id B.
   */
  public String getCheckIdB() {
    return checkIdB;
  }

  /**
   * Return the other check id from this given check id.
   * 
   * @param oneCheckId
   * @return the other check id or <code>null</code> if the given one is not a member of this
   *         {@link SameCheckIdPair}.
   */
  public String getOtherCheckId(String oneCheckId) {
    // A null argument yields null. When both ids are equal, either branch returns that same id.
    if (null == oneCheckId) {
      return null;
    } else if (getCheckIdA().equals(oneCheckId)) {
      return getCheckIdB();
    } else if (getCheckIdB().equals(oneCheckId)) {
      return getCheckIdA();
    }
    return null;
  }

  /**
   * Parse a {@link SameCheckIdPair} from a given string.
   * 
   * A {@link SameCheckIdPair} has the string structure (xxxx,yyyy). xxx and yyyy can be any character a-z,
   * A-Z, 0-9, underscore(_) or dash(-). Spaces are trimmed in that context.
   * 
   * @param parameterPairAsString
   * @return the parsed {@link SameCheckIdPair} or <code>null</code> if the given string does not represent
   *         an {@link SameCheckIdPair}
   */
  public static SameCheckIdPair parse(String parameterPairAsString) {
    // Whitespace is accepted only outside the brackets and beside the comma, so "( a,b)" returns
    // null. Empty ids match: "(,)" gives two empty ids. Neither id can hold a comma, so the split
    // yields exactly two parts: " (a , b) " becomes "(a" and "b)".
    if (null != parameterPairAsString && parameterPairAsString.matches(CHECK_ID_PAIR_REG_EXP)) {
      // remove all whitespaces in that string
      String[] split = parameterPairAsString.replaceAll("\\s", "").split(COMMA);
      // remove "(" and ")" from check ids
      return new SameCheckIdPair(split[0].replace(OPEN_BRACKET, ""), split[1].replace(CLOSED_BRACKET, ""));
    }
    return null;
  }

  @Override
  public String toString() {
    // For ids made only of the allowed characters, parse accepts this string and returns an equal
    // pair.
    return OPEN_BRACKET + checkIdA + COMMA + checkIdB + CLOSED_BRACKET;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (null != obj && obj instanceof SameCheckIdPair) {
      SameCheckIdPair other = (SameCheckIdPair) obj;
      // Order is ignored, so (a,b) equals (b,a).
      return (getCheckIdA().equals(other.getCheckIdA()) && getCheckIdB().equals(other.getCheckIdB()))
          || (getCheckIdA().equals(other.getCheckIdB()) && getCheckIdB().equals(other.getCheckIdA()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A sum does not depend on order, so (a,b) and (b,a) hash alike, as equals requires. Int
    // overflow simply wraps.
    return getCheckIdA().hashCode() + getCheckIdB().hashCode();
  }

}
