package metrixapi

/** The push SDK's core API component, looked up by this type. */
interface CoreApi
