/* Stand-in: the transport runtime's uploader's parts that this app's copy reads. */
package scheduling

class TaskTransportHolder(@JvmField val eventStore: Any?, @JvmField val clock: Any?)
