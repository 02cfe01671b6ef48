package results;

import app.billing.DeviceInfo;

/**
 * The holder that the billing dialog's install button (billboard.ClickHandler2) fills in the
 * background: the device details of app.billing.DeviceInfo, which SwitchRunnable kind 11 reads.
 */
public class ResultHolder extends DeviceInfo {
    /** The payload a finished play-services task brought (SdkDispatcher2's continuation role). */
    public Object value;

    public void reset() {
        value = null;
    }
}
