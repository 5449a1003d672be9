/*
 * Mule runtime service contract for checking connectivity to a URL with an authorization header.
 */
package com.garletia.connectivity.mule.api;

import org.mule.runtime.api.service.Service;

public interface MuleConnectivityAPI extends Service {
  ConnectionValidationResult testConnectivity(String url, String authorizationHeader, Object config);
}
