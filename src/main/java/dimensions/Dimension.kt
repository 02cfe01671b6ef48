package dimensions

/**
 * A width, height or text size of a billboard element. JSON picks the kind by its "type" label:
 * an exact amount, a percentage, or one of the shared wrap-content and match-constraint values.
 */
interface Dimension
