/*
 * Empty final subclass of a0_2 that declares no members of its own.
 */
package app.view;

import androidx.core.view.a0_2;

public final class ViewCompatPrimary extends a0_2 {
}
