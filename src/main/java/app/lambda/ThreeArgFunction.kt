package app.lambda

/** A three-argument callback that returns nothing. */
interface ThreeArgFunction : (Any?, Any?, Any?) -> Unit
