/*
 * Turns an arbitrary report object into a DifferReport: null yields null, an RReport is wrapped,
 * and any other type raises IllegalArgumentException naming its class.
 */
package lorrevo.MXAM_Report_Comparison.utils.reportdiffer.model;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;

public class DifferReportFactory {
    
    /**
     * Only static use is intended, so no instances can be created.
     */
    private DifferReportFactory() {
    }

    // - Factory 
    public static DifferReport wrapReport(Object report) {
        if(null != report) {
            if(report instanceof RReport) {
                return new DifferReport((RReport) report);
            } else {
                throw new IllegalArgumentException("Report type not supported: '" + report.getClass() + "'");
            }
        }
        return null;
    }
}
