package pd;

import java.util.ArrayList;
import java.util.List;

/**
 * A per-key state entry that the support helpers create on first use: the billboard's entry of an
 * ad, where each clicked element registers its tag (ElementClickHandler).
 */
public final class a_2 {
    public final List<String> tags = new ArrayList<>();

    public void registerTag(String tag) {
        tags.add(tag);
    }
}
