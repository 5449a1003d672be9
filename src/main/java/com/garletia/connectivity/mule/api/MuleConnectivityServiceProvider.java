package com.garletia.connectivity.mule.api;

import java.util.List;
import javax.inject.Inject;
import org.mule.runtime.api.service.ServiceDefinition;
import org.mule.runtime.api.service.ServiceProvider;
import org.mule.runtime.http.api.HttpService;

/**
 * The runtime's start: it injects its HttpService here, then takes the services provided.
 */
public class MuleConnectivityServiceProvider implements ServiceProvider {

  @Inject
  private HttpService httpService;

  @Override
  public List<ServiceDefinition> providedServices() {
    return List.of(new ServiceDefinition(MuleConnectivityAPI.class,
        new HttpConnectivityService(httpService)));
  }
}
