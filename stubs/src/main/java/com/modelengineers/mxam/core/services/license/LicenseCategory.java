/*
 * Stand-in for MXAM: the licence categories a check names. MXAM's licence check is not rebuilt here.
 */
package com.modelengineers.mxam.core.services.license;

/**
 * The licence category of a check.
 */
public enum LicenseCategory {
  MXAM_CHECK_COMPARE
}
