// Does the runtime's part with the stand-in HttpService, then checks a URL.
import com.garletia.connectivity.mule.api.MuleConnectivityAPI;
import com.garletia.connectivity.mule.api.MuleConnectivityServiceProvider;
import stubs.http.JdkHttpService;

public class CheckConnectivity {

  public static void main(String[] args) throws Exception {
    var provider = new MuleConnectivityServiceProvider();
    // Sets the private injected field by reflection, as the runtime would; this must happen before
    // providedServices, which hands the field to the new service.
    var field = provider.getClass().getDeclaredField("httpService");
    field.setAccessible(true);
    field.set(provider, new JdkHttpService());
    var api = (MuleConnectivityAPI) provider.providedServices().get(0).getService();
    // A second argument, if given, is sent as the Authorization header; a null config selects the
    // default client configuration.
    var result = api.testConnectivity(args[0], args.length > 1 ? args[1] : null, null);
    System.out.println("valid: " + result.isValid() + " " + result.getErrorMessage().orElse("")
        + " " + result.getErrorDetails().orElse(""));
  }
}
