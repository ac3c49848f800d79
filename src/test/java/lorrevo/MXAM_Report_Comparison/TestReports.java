package lorrevo.MXAM_Report_Comparison;

import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReportLoader;
import com.modelengineers.mxam.tooladapter.lorrevo.domain.artifact.AbstractLorreVoArtifact;

import java.io.File;
import java.io.IOException;

import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.ReportDiffer;
import lorrevo.MXAM_Report_Comparison.utils.reportdiffer.differ.ReportDifferFactory;

/**
 * The tests' report files under src/test/resources/reports, read by the MXAM stand-in's loader.
 */
public final class TestReports {

  private TestReports() {
  }

  /**
   * @param name the file name without ".xml", or {@code null}
   * @return the report, or {@code null} for no name
   */
  public static RReport load(String name) throws IOException {
    // The path is relative, so the tests must run with the project root as working directory. A
    // null name gives a null report, which lets a test build an artefact that lacks one side.
    return null == name ? null : RReportLoader.load(new File("src/test/resources/reports/" + name + ".xml"));
  }

  /**
   * @return an artefact holding the two reports, as MXAM hands it to a check
   */
  public static AbstractLorreVoArtifact artefact(String oldName, String newName) throws IOException {
    // The old report goes first and the new one second, and the checks compare them in that order.
    return new AbstractLorreVoArtifact(load(oldName), load(newName)) {
    };
  }

  /**
   * @param pair the files' name before "-old.xml" and "-new.xml"
   * @return the factory's differ of the two reports
   */
  public static ReportDiffer differ(String pair) throws IOException {
    // For example, "findings" reads findings-old.xml and findings-new.xml.
    return ReportDifferFactory.INSTANCE.getReportDiffer(load(pair + "-old"), load(pair + "-new"));
  }
}
