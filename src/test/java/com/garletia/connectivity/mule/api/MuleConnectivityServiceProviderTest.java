/*
 * Runs a local JDK HttpServer that answers 200 only to the header "Bearer t" and 401 with the body
 * "denied" otherwise. It then wires the provider as the runtime would and checks the valid, denied
 * and unreachable outcomes through the service that the provider hands out.
 */
package com.garletia.connectivity.mule.api;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.jupiter.api.Test;
import stubs.http.JdkHttpService;

class MuleConnectivityServiceProviderTest {

  @Test
  void checksConnectivityThroughTheProvidedService() throws Exception {
    // Port 0 lets the system pick a free port, which is read back when the URL is built.
    var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      boolean allowed = "Bearer t".equals(exchange.getRequestHeaders().getFirst("Authorization"));
      // A length of 0 makes HttpServer send the body chunked, so any body length can follow.
      exchange.sendResponseHeaders(allowed ? 200 : 401, 0);
      exchange.getResponseBody().write(allowed ? new byte[0] : "denied".getBytes());
      exchange.close();
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

    // As the runtime does it.
    var provider = new MuleConnectivityServiceProvider();
    // The provider has no setter, so the field is set by reflection before providedServices reads
    // it.
    var field = provider.getClass().getDeclaredField("httpService");
    field.setAccessible(true);
    field.set(provider, new JdkHttpService());
    var api = (MuleConnectivityAPI) provider.providedServices().get(0).getService();

    assertTrue(api.testConnectivity(url, "Bearer t", null).isValid());
    var denied = api.testConnectivity(url, null, null);
    assertFalse(denied.isValid());
    // The message starts with the status code, followed by the reason phrase.
    assertTrue(denied.getErrorMessage().orElseThrow().startsWith("401"));
    assertEquals("denied", denied.getErrorDetails().orElseThrow());
    server.stop(0);
    // With the server stopped the connection fails, and the IOException comes back as an invalid
    // result, not as a thrown exception.
    assertFalse(api.testConnectivity(url, "Bearer t", null).isValid());
  }
}
