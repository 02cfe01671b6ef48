package timing

/**
 * When a drawn element or page acts: the base of TriggerTime's variants (Exact, ElementRelative,
 * VideoRelative), which the polymorphic JSON adapter picks by "type".
 */
abstract class Time2 {
    /** Keys the trigger's scheduled task; JSON may carry it as "id", else a fresh one is used. */
    var id: String = json.poly.IdGenerator.generate()
}

/** The same type under the name the models use. */
typealias Time = Time2
