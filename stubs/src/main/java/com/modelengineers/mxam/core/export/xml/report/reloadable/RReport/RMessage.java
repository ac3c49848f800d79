/*
 * Stand-in for MXAM: the message of a finding of a reloadable report.
 */
package com.modelengineers.mxam.core.export.xml.report.reloadable.RReport;

/**
 * The message of a finding.
 */
public class RMessage {

  private final String messageId;
  private final String messageText;

  RMessage(String messageId, String messageText) {
    this.messageId = messageId;
    this.messageText = messageText;
  }

  /**
   * @return the message id
   */
  public String getMessageId() {
    return this.messageId;
  }

  /**
   * @return the message text
   */
  public String getMessageText() {
    return this.messageText;
  }
}
