package app.sentry;

import java.util.ArrayList;

public final class Breadcrumbs {
    /**
     * Plain ArrayList with no synchronization, so callers that share it across threads must lock
     * themselves.
     */
    public final ArrayList items = new ArrayList();
}
