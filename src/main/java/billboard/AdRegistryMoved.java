package billboard;

import java.util.ArrayList;

// Moved from billboard/AdRegistry.java: cannot compile as written (its result type TargetElement
// names no class in the tree, and no caller shows which element kind it stands for); nothing in
// the tree calls findAd. Stays in excluded-sources.txt.
final class AdRegistryMoved {
    /**
     * Looks only at the first element whose tag equals id. If that element is not a TargetElement,
     * the result is null even when a later element would match.
     */
    public static TargetElement findAd(String id, ArrayList elements) {
        int size = elements.size();
        Object match = null;
        for (int i = 0; i < size; i++) {
            Object element = elements.get(i);
            // A null tag throws here.
            if (((BillboardElement) element).tag.equals(id)) {
                match = element;
                break;
            }
        }
        if (match instanceof TargetElement) {
            return (TargetElement) match;
        }
        return null;
    }
}
