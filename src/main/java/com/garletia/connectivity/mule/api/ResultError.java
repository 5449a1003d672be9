/*
 * Immutable, serializable error record: a required value, kind and category list, plus an optional
 * description and a map of extra properties looked up by name. Both factories go through the
 * private constructor, which copies the collections, and toString leaves out the description and
 * properties when they are absent.
 */
package com.garletia.connectivity.mule.api;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class ResultError implements Serializable {

  private static final long serialVersionUID = 1L;

  private final String description;
  private final Object value;
  private final String kind;
  private final List<String> categories;
  private final Map<String, Object> additionalProperties;

  private ResultError(String description, Object value, String kind, List<String> categories,
      Map<String, Object> additionalProperties) {
    this.description = description;
    this.value = Objects.requireNonNull(value, "'value' cannot be null");
    this.kind = Objects.requireNonNull(kind, "'kind' cannot be null");
    // List.copyOf makes an unmodifiable copy, so later changes to the caller's list do not show
    // here, and it throws on null elements.
    this.categories = List.copyOf(Objects.requireNonNull(categories, "'categories' cannot be null"));
    // A null map becomes an empty one, so get() needs no null check, while Map.copyOf rejects null
    // keys or values.
    this.additionalProperties =
        additionalProperties == null ? Map.of() : Map.copyOf(additionalProperties);
  }

  public Optional<String> getDescription() {
    return Optional.ofNullable(description);
  }

  public Object getValue() {
    return value;
  }

  public String getKind() {
    return kind;
  }

  public List<String> getCategories() {
    return categories;
  }

  /**
   * An unknown name gives Optional.empty(), and every lookup is empty when the properties map was
   * passed as null.
   */
  public Optional<Object> get(String property) {
    return Optional.ofNullable(this.additionalProperties.get(property));
  }

  public static ResultError error(String description, Object value, String kind,
      List<String> categories, Map<String, Object> additionalProperties) {
    return new ResultError(description, value, kind, categories, additionalProperties);
  }

  public static ResultError error(Object value, String kind, List<String> categories) {
    return error(null, value, kind, categories, null);
  }

  @Override
  public String toString() {
    var sb = new StringBuilder("ResultError{");

    if (description != null) {
      sb.append("description='").append(description).append("', ");
    }
    sb.append("value=").append(value).append(", kind='").append(kind).append("', categories=")
        .append(categories);

    if (!additionalProperties.isEmpty()) {
      sb.append(", additionalProperties=").append(additionalProperties);
    }
    return sb.append('}').toString();
  }
}
