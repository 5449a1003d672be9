// Stand-in for the Mule runtime's HTTP service: its clients send requests with HttpURLConnection.
package stubs.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;
import org.mule.runtime.http.api.HttpService;
import org.mule.runtime.http.api.client.HttpClient;
import org.mule.runtime.http.api.client.HttpClientFactory;
import org.mule.runtime.http.api.client.auth.HttpAuthentication;
import org.mule.runtime.http.api.domain.entity.ByteArrayHttpEntity;
import org.mule.runtime.http.api.domain.message.request.HttpRequest;
import org.mule.runtime.http.api.domain.message.response.HttpResponse;
import org.mule.runtime.http.api.server.HttpServerFactory;

public class JdkHttpService implements HttpService {

  @Override
  public String getName() {
    return "JDK HTTP service stand-in";
  }

  @Override
  public HttpServerFactory getServerFactory() {
    // Throws here, where the runtime's HTTP service supplies a server factory.
    throw new UnsupportedOperationException();
  }

  @Override
  public HttpClientFactory getClientFactory() {
    // The configuration is ignored, start and stop do nothing, and send never applies its
    // authentication argument.
    return config -> new HttpClient() {
      @Override
      public void start() {}

      @Override
      public void stop() {}

      @Override
      public HttpResponse send(HttpRequest request, int responseTimeout, boolean followRedirects,
          HttpAuthentication authentication) throws IOException, TimeoutException {
        var connection = (HttpURLConnection) request.getUri().toURL().openConnection();
        try {
          connection.setRequestMethod(request.getMethod());
          connection.setReadTimeout(responseTimeout);
          connection.setInstanceFollowRedirects(followRedirects);
          request.getHeaders().forEach(connection::addRequestProperty);
          int status = connection.getResponseCode();
          // An error's body is on the error stream, or null.
          var body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
          return HttpResponse.builder().statusCode(status)
              .reasonPhrase(connection.getResponseMessage())
              .entity(new ByteArrayHttpEntity(body == null ? new byte[0] : body.readAllBytes()))
              .build();
        } catch (SocketTimeoutException e) {
          throw new TimeoutException(e.getMessage());
        } finally {
          connection.disconnect();
        }
      }

      @Override
      public CompletableFuture<HttpResponse> sendAsync(HttpRequest request, int responseTimeout,
          boolean followRedirects, HttpAuthentication authentication) {
        // Unsupported here, while the runtime's clients send asynchronously.
        throw new UnsupportedOperationException();
      }
    };
  }
}
