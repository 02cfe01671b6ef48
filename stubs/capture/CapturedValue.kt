// Stand-in: a value that kotlin-reflect's lazy type computations capture (LazyInvoker case 8).
package capture

class CapturedValue(@JvmField val value: Any?)
