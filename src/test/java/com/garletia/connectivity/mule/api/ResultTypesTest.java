/*
 * Fixes the contracts of the result types: OperationResult holds exactly one of a non-null value
 * or an error, and map transforms only a success. ResultError requires a value, a kind and
 * categories, copies the categories into an unmodifiable list, and prints its optional parts only
 * when they are present. ConnectionValidationResult turns missing messages or details into empty
 * Optionals.
 */
package com.garletia.connectivity.mule.api;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ResultTypesTest {

  /**
   * A short-form error with no description or properties, shared by several tests.
   */
  private final ResultError error = ResultError.error(5, "X", List.of("a"));

  @Test
  void successHoldsAndMapsItsValue() {
    // The value 2 mapped by v * 3 gives 6.
    OperationResult<Integer> result = OperationResult.success(2).map(v -> v * 3);
    assertEquals(6, result.getValue());
    assertEquals("SUCCESS: 6", result.toString());
    assertThrows(IllegalStateException.class, result::getErrorValue);
  }

  @Test
  void failureHoldsAndPassesOnItsError() {
    // On a failure the mapper never runs, and the same error instance is passed on.
    OperationResult<Integer> result = OperationResult.<Integer>failure(error).map(v -> v * 3);
    assertFalse(result.isSuccess());
    assertSame(error, result.getErrorValue());
    assertEquals("ERROR: " + error, result.toString());
    assertThrows(IllegalStateException.class, result::getValue);
  }

  @Test
  void operationResultRejectsNulls() {
    assertThrows(NullPointerException.class, () -> OperationResult.success(null));
    assertThrows(NullPointerException.class, () -> OperationResult.failure(null));
    assertThrows(NullPointerException.class, () -> OperationResult.success(1).map(null));
    assertThrows(NullPointerException.class, () -> OperationResult.failure(error).map(null));
    // A mapper that returns null is rejected too, so a success never holds null.
    assertThrows(NullPointerException.class, () -> OperationResult.success(1).map(v -> null));
  }

  @Test
  void errorFullAndShortForms() {
    var full = ResultError.error("d", 5, "X", List.of("a"), Map.of("p", 1));
    assertEquals(1, full.get("p").orElseThrow());
    assertTrue(full.get("q").isEmpty());
    // The full form prints the description first, then the value, kind, categories and properties.
    assertEquals("ResultError{description='d', value=5, kind='X', categories=[a], "
        + "additionalProperties={p=1}}", full.toString());
    assertTrue(error.getDescription().isEmpty());
    // The short form's toString leaves out the absent description and properties.
    assertEquals("ResultError{value=5, kind='X', categories=[a]}", error.toString());
  }

  @Test
  void errorRequiresValueKindAndCategoriesAndCopiesThem() {
    assertThrows(NullPointerException.class, () -> ResultError.error(null, "X", List.of()));
    assertThrows(NullPointerException.class, () -> ResultError.error(5, null, List.of()));
    assertThrows(NullPointerException.class, () -> ResultError.error(5, "X", null));
    var categories = new ArrayList<>(List.of("a"));
    var copied = ResultError.error(5, "X", categories);
    // The change to the source list after creation must not show up in the error.
    categories.add("b");
    assertEquals(List.of("a"), copied.getCategories());
    // The categories returned are unmodifiable.
    assertThrows(UnsupportedOperationException.class, () -> copied.getCategories().add("c"));
  }

  @Test
  void connectionSuccessIsBareAndFailureReadsNullAsEmpty() {
    var success = ConnectionValidationResult.success();
    assertTrue(success.isValid() && success.getErrorMessage().isEmpty());
    assertTrue(success.getErrorDetails().isEmpty());
    // Null details read back as an empty Optional rather than a null or an exception.
    var failure = ConnectionValidationResult.failure("m", null);
    assertFalse(failure.isValid());
    assertEquals("m", failure.getErrorMessage().orElseThrow());
    assertTrue(failure.getErrorDetails().isEmpty());
  }
}
