/*
 * Stand-in for MXAM: the host's logging service, handing out log4j loggers.
 */
package com.modelengineers.mxam.core.services.logging;

import org.apache.log4j.Logger;

/**
 * Gives the logging service.
 */
public final class LogServiceFactory {

  private static final LogServiceFactory SERVICE = new LogServiceFactory();

  private LogServiceFactory() {
  }

  /**
   * @return the logging service
   */
  public static LogServiceFactory getService() {
    return SERVICE;
  }

  /**
   * @param type the class that logs
   * @return the logger of the class
   */
  public Logger getLoggerByClass(Class<?> type) {
    return Logger.getLogger(type);
  }
}
