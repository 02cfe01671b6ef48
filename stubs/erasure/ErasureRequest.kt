// Stand-in: kotlin-reflect's TypeParameterUpperBoundEraser.DataToEraseUpperBound, which the shipped
// jar keeps package-private; the app's lambda reads its members through reflectcompat.
package erasure

typealias ErasureRequest = Any
