/*
 * Checks whether a URL answers a GET with a 2xx status, using a client from the HttpService given
 * to the constructor, and turns the outcome into a ConnectionValidationResult. Each call creates,
 * starts, uses and stops its own client, so calls share no client state. A config that is not an
 * HttpClientConfiguration, null included, falls back to a default configuration named after the
 * service.
 */
package com.garletia.connectivity.mule.api;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;
import org.mule.runtime.http.api.HttpService;
import org.mule.runtime.http.api.client.HttpClientConfiguration;
import org.mule.runtime.http.api.domain.message.request.HttpRequest;

/**
 * Checks connectivity with a GET through the runtime's HttpService. A 2xx status is valid.
 */
public class HttpConnectivityService implements MuleConnectivityAPI {

  /**
   * Thirty seconds, passed as the response timeout of every send.
   */
  private static final int RESPONSE_TIMEOUT_MILLIS = 30000;
  private final HttpService httpService;

  public HttpConnectivityService(HttpService httpService) {
    this.httpService = httpService;
  }

  @Override
  public String getName() {
    return "Mule connectivity service";
  }

  @Override
  public ConnectionValidationResult testConnectivity(String url, String authorizationHeader,
      Object config) {
    var client = httpService.getClientFactory().create(config instanceof HttpClientConfiguration
        ? (HttpClientConfiguration) config
        : new HttpClientConfiguration.Builder().setName(getName()).build());
    // Called outside the try, so the stop in finally runs only once start has returned, and then
    // even if send throws.
    client.start();
    try {
      var request = HttpRequest.builder().uri(url).method("GET");
      // A null header means the request carries no Authorization header at all.
      if (authorizationHeader != null) {
        request.addHeader("Authorization", authorizationHeader);
      }
      // Redirects are followed (true) and no HttpAuthentication is given (null).
      var response = client.send(request.build(), RESPONSE_TIMEOUT_MILLIS, true, null);
      int status = response.getStatusCode();
      // For example, 204 is valid, while 404, or a 301 that was not followed, is a failure.
      if (status >= 200 && status < 300) {
        return ConnectionValidationResult.success();
      }
      // The message reads like "401 Unauthorized"; the details are the response body decoded as
      // UTF-8.
      return ConnectionValidationResult.failure(status + " " + response.getReasonPhrase(),
          new String(response.getEntity().getBytes(), StandardCharsets.UTF_8));
    } catch (IOException | TimeoutException e) {
      // Only IO and timeout errors become failure results; any other exception propagates to the
      // caller.
      return ConnectionValidationResult.failure(e.getMessage(), e.toString());
    } finally {
      client.stop();
    }
  }
}
