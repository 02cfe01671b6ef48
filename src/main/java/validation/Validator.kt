package validation

/** The config's validator, which SdkConfig holds; it has no checks of its own. */
class Validator
