package ir.dorravo.analytics.messaging;

import app.model.Currency;
import ir.dorravo.internal.messaging.message.Message;

/** A revenue the app reports: its event slug or custom name, the amount and the currency. */
public final class Revenue extends Message {
    public final String slug;
    public final String customName;
    public final double revenue;
    public final Currency currency;

    public Revenue(String slug, String customName, double revenue, Currency currency) {
        super("revenue");
        this.slug = slug;
        this.customName = customName;
        this.revenue = revenue;
        this.currency = currency;
    }
}
