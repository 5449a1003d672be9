// Stand-in for the Mule runtime's module: mule-service-http-api 4.1.1 and a stand-in service.
module org.mule.runtime.http.api {
  requires transitive mule.service.http.api;
  requires mule.api;
  exports stubs.http;
}
