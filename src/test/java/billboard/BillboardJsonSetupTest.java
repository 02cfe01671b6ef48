package billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import ir.tapsell.mediation.billboard.ad.callback.Callback;
import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;
import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerTime;
import ir.tapsell.mediation.billboard.ad.element.OnClick;
import ir.tapsell.mediation.billboard.ad.event.Event;
import ir.tapsell.mediation.billboard.ad.load.AdRequest;
import ir.tapsell.mediation.billboard.network.model.AdResponseModel;
import ir.tapsell.mediation.billboard.network.model.ElementModel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shape.ShapeType;

/** The billboard's JSON: the served ad as the load reads it, and the type labels of its families. */
@RunWith(RobolectricTestRunner.class)
public class BillboardJsonSetupTest {

    /**
     * The setup hook must run on the builder before build(), because a built Moshi takes no
     * further adapters or factories.
     */
    private static Moshi moshi() {
        Moshi.Builder builder = new Moshi.Builder();
        BillboardJsonSetup.MOSHI_SETUP.invoke(builder);
        return builder.build();
    }

    @Test
    public void theServedAdIsReadWithItsPagesElementsAndCallbacks() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/billboard/ad.json")), "UTF-8")
                .replace("{base}", "http://127.0.0.1:1/");
        AdResponseModel ad = moshi().adapter(AdResponseModel.class).fromJson(json);

        assertEquals("billboard-ad-1", ad.getId());
        AdResponseModel.PageModel page = ad.getPages().get(0);
        // The page's complete time must come out as an exact trigger, with its delay converted to
        // a duration of 2000 ms.
        assertEquals(2000L, ((TriggerTime.Exact) page.getCompleteTime()).getDelay().toMillis());
        List<ElementModel> elements = page.getElements();
        // The element indices follow the order of the stub's elements array, so reordering the
        // stub breaks these casts.
        ElementModel.Image image = (ElementModel.Image) elements.get(0);
        assertEquals("http://127.0.0.1:1/billboard/media/ad-image.png", image.getUrl());
        assertEquals("http://127.0.0.1:1/billboard/landing", ((OnClick.External) image.getOnClick()).getUrl());
        assertEquals(ElementModel.Webview.Kind.BILLBOARD, ((ElementModel.Webview) elements.get(1)).getContentType());
        // The button sent only its text: the model's defaults fill the rest.
        ElementModel.Button button = (ElementModel.Button) elements.get(2);
        assertEquals("Close", button.getText());
        assertEquals("vazir_regular", button.getTextFontName());
        assertEquals(OnClick.Internal.Action.DISMISS, ((OnClick.Internal) button.getOnClick()).getAction());
        // Only the first and third callbacks are checked, each by its subtype.
        assertTrue(ad.getCallbacks().get(0) instanceof Callback.Impression);
        assertTrue(ad.getCallbacks().get(2) instanceof Callback.Closure);
    }

    @Test
    public void labelsPickTheKindAndSharedInstancesStayShared() throws Exception {
        Moshi moshi = moshi();
        // The request goes out with its kind's label.
        String request = moshi.adapter(AdRequest.class).toJson(new AdRequest.Rewarded("zone-1"));
        // The JSON is passed as the assertion message, so a failure shows the whole request.
        assertTrue(request, request.contains("\"type\":\"REWARDED\"") && request.contains("\"zoneId\":\"zone-1\""));
        // "Circle" is one shared instance; "Rounded" is built from its fields.
        assertSame(SingletonHolder.INSTANCE, moshi.adapter(ShapeType.class).fromJson("{\"type\":\"Circle\"}"));
        // Fields missing from the JSON fall back to zero, so a top-left radius of 4 alone yields
        // Rounded(4, 0, 0, 0).
        assertEquals(new Shape.Rounded(4, 0, 0, 0), moshi.adapter(ShapeType.class).fromJson("{\"type\":\"Rounded\",\"topLeftRadius\":4}"));
        // An event goes out under its wire names, and comes back equal (by its id).
        Event closure = new Event.Closure("ad-1", app.time.DurationFormatter.millis(5L), "event-1", Collections.singletonList(true));
        String text = moshi.adapter(Event.class).toJson(closure);
        assertTrue(text, text.contains("\"type\":\"CLOSURE\"") && text.contains("\"suggestionId\":\"ad-1\""));
        // Writing and reading both go through the same Event adapter, so the label must select
        // Closure again on the way back.
        assertEquals(closure, moshi.adapter(Event.class).fromJson(text));
    }

    @Test
    public void anUnknownElementLabelFails() throws Exception {
        try {
            moshi().adapter(ElementModel.class).fromJson("{\"type\":\"Carousel\",\"tag\":\"x\"}");
            // This line is reached only if no exception was thrown.
            fail("An unknown element label was accepted");
        } catch (JsonDataException expected) {
            // The error message must name the rejected label.
            assertTrue(expected.getMessage(), expected.getMessage().contains("Carousel"));
        }
    }
}
