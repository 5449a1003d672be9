// Stand-in for the Mule runtime's module; nothing here uses it.
module org.mule.runtime.core {
}
