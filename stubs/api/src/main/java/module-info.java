// Stand-in for the Mule runtime's module: mule-api 1.1.1, and javax.inject to inject services.
module org.mule.runtime.api {
  requires transitive mule.api;
  requires transitive javax.inject;
}
