package ir.tapsell.mediation.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class RequestResponseJsonAdapterTest {
    // Moshi finds the generated adapter by name through @JsonClass, as the app's own Moshi does.
    private final JsonAdapter<RequestResponse> adapter = new Moshi.Builder().build().adapter(RequestResponse.class);

    @Test
    public void missingFieldFailsWithItsName() {
        JsonDataException e = assertThrows(JsonDataException.class,
                () -> adapter.fromJson("{\"requestId\":\"req-1\",\"other\":1}"));
        assertEquals("Required value 'adId' missing at $", e.getMessage());
    }
}
