package shape

/**
 * The outline of an element's view: Shape.Rounded, Shape.AllRounded or the one circle
 * (SingletonHolder); the polymorphic JSON adapter picks it by "type".
 */
interface ShapeType
