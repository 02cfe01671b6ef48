package mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.time.DurationFormatter;
import ir.tapsell.mediation.adnetwork.AdNetwork;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The waterfall's branches, as a request's progress (WaterfallRequest2) keeps them. */
public class WaterfallBranchesTest {

    private static WaterfallRequest2 waterfall() {
        return new WaterfallRequest2(new ArrayList(Arrays.asList(
                new AdNetworkState(AdNetwork.Name.Tapsell), new AdNetworkState(AdNetwork.Name.Legacy))));
    }

    @Test
    public void nextNetworkAfterAFailureThenNoFill() {
        WaterfallRequest2 request = waterfall();
        assertEquals(AdNetwork.Name.Tapsell, request.readyAdNetwork());
        // Pending: the request is not over, whatever finished says.
        request.finished = true;
        assertFalse(request.isCompleted());
        request.finished = false;
        request.findState(AdNetwork.Name.Tapsell).state = new FailedState("No fill", DurationFormatter.fromMillis(5));
        assertFalse(request.isCompleted());
        assertEquals(AdNetwork.Name.Legacy, request.readyAdNetwork());
        request.findState(AdNetwork.Name.Legacy).state = new FailedState("Timeout", DurationFormatter.fromMillis(4000));
        // No network left: no fill, and the request is over.
        assertNull(request.readyAdNetwork());
        assertTrue(request.isCompleted());
    }

    @Test
    public void aFillEndsTheRequestWithNetworksLeft() {
        WaterfallRequest2 request = waterfall();
        request.readyAdNetwork();
        request.findState(AdNetwork.Name.Tapsell).state = new FilledState(DurationFormatter.fromMillis(120));
        assertFalse(request.isCompleted());
        request.finished = true;
        assertTrue(request.isCompleted());
    }
}
