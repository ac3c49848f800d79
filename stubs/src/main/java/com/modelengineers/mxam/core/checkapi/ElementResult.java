/*
 * Stand-in for MXAM: one result that a check adds, as the host shows it.
 */
package com.modelengineers.mxam.core.checkapi;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a check for one element, built with {@link #builder()}.
 */
public class ElementResult {

  private ElementResultEnum result;
  private String path;
  private String name;
  private String qualifier;
  private String messageId;
  private String messageText;
  private final List<NameValuePair<Object>> nameValuePairs = new ArrayList<>();

  private ElementResult() {
  }

  /**
   * @return a new builder
   */
  @SuppressWarnings("rawtypes")
  public static Builder<?> builder() {
    return new Builder();
  }

  /**
   * @return the result
   */
  public ElementResultEnum getResult() {
    return this.result;
  }

  /**
   * @return the path of the element
   */
  public String getPath() {
    return this.path;
  }

  /**
   * @return the name of the element
   */
  public String getName() {
    return this.name;
  }

  /**
   * @return the qualifier of the element
   */
  public String getQualifier() {
    return this.qualifier;
  }

  /**
   * @return the message id
   */
  public String getMessageId() {
    return this.messageId;
  }

  /**
   * @return the message text: the message's pattern formatted with its parameters
   */
  public String getMessageText() {
    return this.messageText;
  }

  /**
   * @return the name-value pairs, in the order they were added
   */
  public List<NameValuePair<Object>> getNameValuePairs() {
    return this.nameValuePairs;
  }

  /**
   * Builds an {@link ElementResult}.
   *
   * @param <T> the builder's own type
   */
  public static class Builder<T extends Builder<T>> {

    private final ElementResult built = new ElementResult();

    @SuppressWarnings("unchecked")
    private T self() {
      return (T) this;
    }

    /**
     * @param result the result
     * @return this builder
     */
    public T result(ElementResultEnum result) {
      this.built.result = result;
      return self();
    }

    /**
     * @param path the path of the element
     * @return this builder
     */
    public T path(String path) {
      this.built.path = path;
      return self();
    }

    /**
     * @param name the name of the element
     * @return this builder
     */
    public T name(String name) {
      this.built.name = name;
      return self();
    }

    /**
     * @param qualifier the qualifier of the element
     * @return this builder
     */
    public T qualifier(String qualifier) {
      this.built.qualifier = qualifier;
      return self();
    }

    /**
     * Sets the message: the pattern of the id in the messages class, formatted with the parameters; the id
     * itself where no class is given.
     *
     * @param messagesClass the check's messages, or {@code null}
     * @param id the message id
     * @param params the message parameters
     * @return this builder
     */
    public T message(Class<? extends ElementResultMessages> messagesClass, String id, String... params) {
      String pattern = id;
      if (null != messagesClass) {
        try {
          pattern = messagesClass.getDeclaredConstructor().newInstance().getMessage(id);
        } catch (ReflectiveOperationException e) {
          throw new IllegalArgumentException("Cannot create " + messagesClass, e);
        }
      }
      this.built.messageId = id;
      this.built.messageText = String.format(pattern, (Object[]) params);
      return self();
    }

    /**
     * @param name the name
     * @param value the value
     * @param display whether the pair is displayed
     * @return this builder
     */
    public T nameValuePair(String name, Object value, boolean display) {
      this.built.nameValuePairs.add(new NameValuePair<>(name, value, display));
      return self();
    }

    /**
     * @return the built result
     */
    public ElementResult build() {
      return this.built;
    }
  }
}
