package holders

/** Three values kept together (SwitchLambda case 10: settings, stored events, event adapter). */
class ObjectTriple(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)
