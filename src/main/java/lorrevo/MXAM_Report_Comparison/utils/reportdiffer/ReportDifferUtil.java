package lorrevo.MXAM_Report_Comparison.utils.reportdiffer;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang.time.DateUtils;

/**
 * Util class to compare some different objects.
 * 
 * 
 */
public class ReportDifferUtil {
  private ReportDifferUtil() {}

  /**
   * Returns true if two {@link Date}s are equal without milliseconds.
   * 
   * @param first
   * @param second
   * @return true if two {@link Date}s are equal without milliseconds.
   */
  public static boolean areEqual(Date first, Date second) {
    return Objects.equals(DateUtils.truncate(first, Calendar.SECOND),
        DateUtils.truncate(second, Calendar.SECOND));
  }
}
