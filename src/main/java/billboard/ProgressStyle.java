/*
 * Memberless marker type; ProgressBarView handles the CircularStyle2 and HorizontalDrawable
 * implementations.
 */
package billboard;

public interface ProgressStyle {
}
