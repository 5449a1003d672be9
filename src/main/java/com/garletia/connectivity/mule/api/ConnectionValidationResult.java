/*
 * Immutable, serializable outcome of a connection check: success() gives a valid result with no
 * text, failure() carries a message and details, and the getters report absent text as an empty
 * Optional.
 */
package com.garletia.connectivity.mule.api;

import java.io.Serializable;
import java.util.Optional;

public class ConnectionValidationResult implements Serializable {

  private static final long serialVersionUID = 1L;
  private final boolean isValid;
  private final String errorMessage;
  private final String errorDetails;

  /**
   * Private, so instances come only from success() and failure(), and the fields never change
   * after construction.
   */
  private ConnectionValidationResult(boolean isValid, String errorMessage, String errorDetails) {
    this.isValid = isValid;
    this.errorMessage = errorMessage;
    this.errorDetails = errorDetails;
  }

  public boolean isValid() {
    return isValid;
  }

  public Optional<String> getErrorMessage() {
    return Optional.ofNullable(errorMessage);
  }

  public Optional<String> getErrorDetails() {
    return Optional.ofNullable(errorDetails);
  }

  public static ConnectionValidationResult success() {
    return new ConnectionValidationResult(true, null, null);
  }

  /**
   * Either argument may be null, and the matching getter then returns Optional.empty().
   */
  public static ConnectionValidationResult failure(String errorMessage, String errorDetails) {
    return new ConnectionValidationResult(false, errorMessage, errorDetails);
  }
}
