// Stand-in for the Mule runtime's module: mule-service-http-api 4.1.1.
module org.mule.runtime.http.api {
  requires transitive mule.service.http.api;
  requires mule.api;
}
