// Stand-in: the value SwitchRunnable case 17 delivers to a receiver.
package app.payload

class Payload(@JvmField val value: Any?)
