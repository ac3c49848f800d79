/*
 * Stand-in for MXAM: does the host's part for the ReportNumberOfFindings check. It loads two report files
 * (old, then new), runs the check on an artefact holding both and prints the results the check added.
 */
package com.modelengineers.mxam;

import com.modelengineers.mxam.core.checkapi.ElementResult;
import com.modelengineers.mxam.core.domain.items.Check;
import com.modelengineers.mxam.core.execution.CheckExecutionException;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReport;
import com.modelengineers.mxam.core.export.xml.report.reloadable.RReport.RReportLoader;
import com.modelengineers.mxam.tooladapter.lorrevo.domain.artifact.AbstractLorreVoArtifact;

import java.io.File;
import java.io.IOException;

import lorrevo.MXAM_Report_Comparison.report_number_of_findings.v01.implementation.ReportNumberOfFindings;

/**
 * Runs {@link ReportNumberOfFindings} on two report files.
 */
public final class Main {

  private Main() {
  }

  /**
   * @param args the old and the new report file; a file not given leaves that report {@code null}
   * @throws IOException if a report file cannot be read
   */
  public static void main(String[] args) throws IOException {
    RReport oldReport = args.length > 0 ? RReportLoader.load(new File(args[0])) : null;
    RReport newReport = args.length > 1 ? RReportLoader.load(new File(args[1])) : null;
    ReportNumberOfFindings check = new ReportNumberOfFindings(new Check());
    check.setCurrentArtefact(new AbstractLorreVoArtifact(oldReport, newReport) {
    });
    try {
      check.analyse();
    } catch (CheckExecutionException e) {
      System.out.println(e.getMessage() + " " + e.getCause().getMessage());
      return;
    }
    for (ElementResult result : check.getElementResults()) {
      System.out.println(result.getResult() + " " + result.getPath() + " " + result.getName() + " ("
          + result.getQualifier() + "): " + result.getMessageText());
    }
  }
}
