/**
 * Exports the API package, and modules that read it also get the Mule runtime API.
 */
module com.garletia.connectivity.mule.api {
  requires transitive org.mule.runtime.api;
  requires org.mule.runtime.http.api;
  requires org.mule.runtime.core;
  exports com.garletia.connectivity.mule.api;
}
