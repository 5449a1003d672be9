/*
 * Holds either a non-null value or a ResultError, in two private nested subclasses chosen by the
 * static success and failure factories. Callers should check isSuccess() before reading, because
 * the accessor for the other case throws IllegalStateException. map transforms only a successful
 * value and passes a failure through unchanged, so a chain of maps stops at the first error.
 */
package com.garletia.connectivity.mule.api;

import java.io.Serializable;
import java.util.Objects;
import java.util.function.Function;

public abstract class OperationResult<T> implements Serializable {

  private static final long serialVersionUID = 1L;
  
  // Only the nested implementations can extend this class
  private OperationResult() {}
  
  public abstract boolean isSuccess();
  public abstract T getValue();
  public abstract ResultError getErrorValue();
  public abstract <Z> OperationResult<Z> map(Function<? super T, ? extends Z> mapper);

  /**
   * A null value is rejected with NullPointerException, so getValue() on a success never returns
   * null.
   */
  public static <T> OperationResult<T> success(T value) {
    return new SuccessfulOperationResult<>(Objects.requireNonNull(value));
  }

  public static <T> OperationResult<T> failure(ResultError errorValue) {
    return new FailedOperationResult<>(
        Objects.requireNonNull(errorValue, "The error value must not be null"));
  }

  private static class SuccessfulOperationResult<T> extends OperationResult<T> {

    private static final long serialVersionUID = 1L;
    private final T value;

    private SuccessfulOperationResult(T value) {
      this.value = value;
    }

    @Override
    public boolean isSuccess() {
      return true;
    }

    @Override
    public T getValue() {
      return this.value;
    }

    @Override
    public ResultError getErrorValue() {
      throw new IllegalStateException("Tried to access an error value from a successful result");
    }

    @Override
    public <Z> OperationResult<Z> map(Function<? super T, ? extends Z> mapper) {
      // The mapper's output goes back through success(), so a mapper that returns null throws
      // NullPointerException instead of yielding a result.
      return success(Objects.requireNonNull(mapper).apply(this.value));
    }

    @Override
    public String toString() {
      return "SUCCESS: " + getValue();
    }
  }

  private static class FailedOperationResult<T> extends OperationResult<T> {

    private static final long serialVersionUID = 1L;
    private final ResultError errorValue;

    private FailedOperationResult(ResultError errorValue) {
      this.errorValue = errorValue;
    }

    @Override
    public boolean isSuccess() {
      return false;
    }

    @Override
    public T getValue() {
      throw new IllegalStateException("Tried to access a value from a failed result");
    }

    @Override
    public ResultError getErrorValue() {
      return this.errorValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <Z> OperationResult<Z> map(Function<? super T, ? extends Z> mapper) {
      // The mapper is null-checked even though it is never applied, so a null mapper fails the
      // same way on both kinds of result.
      Objects.requireNonNull(mapper);
      // The cast is sound because a failure holds no T, so the same instance serves as an
      // OperationResult<Z>.
      return (OperationResult<Z>) this;
    }

    @Override
    public String toString() {
      return "ERROR: " + getErrorValue();
    }
  }
}
