package base;

import java.util.LinkedHashMap;
import java.util.Map;

/** The older network's answers by request id: a filled request id keeps the ad id it got. */
public final class RequestParams {
    public final Map<String, String> params = new LinkedHashMap<>();
}
