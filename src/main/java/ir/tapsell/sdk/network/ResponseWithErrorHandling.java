/*
 * Turns a Retrofit callback into three hooks. A successful response's body goes to onSuccess, and
 * a status of 400 or more has its error body parsed with Gson into the subclass's second type
 * argument and passed to onError. Transport failures, and any exception thrown while handling a
 * response, go to handleFailure.
 */
package ir.tapsell.sdk.network;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseWithErrorHandling<R, E> implements Callback<R> {
    // Type argument E of the concrete subclass, used to parse error bodies
    public final Type errorType;

    public ResponseWithErrorHandling()
    {
        // Reads E from the direct superclass's type arguments, so a subclass must extend this
        // class with concrete type arguments; a raw subclass fails this cast.
        errorType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    @Override
    public final void onResponse(Call<R> call, Response<R> response) {
        try {
            if (response.isSuccessful())
                onSuccess(response.body());
            else{
                // Unsuccessful codes below 400, such as 3xx, reach none of the hooks.
                if(response.code() >= 400){
                    Gson gson = new Gson();
                    E data = gson.fromJson(response.errorBody().string(), errorType);

                    onError(data);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Gson parse errors and exceptions thrown by onSuccess or onError also arrive here,
            // after their stack trace is printed.
            handleFailure(e);
        }
    }
    @Override
    public final void onFailure(Call<R> call, Throwable t) {
        handleFailure(t);
    }

    public abstract void onSuccess(R response);

    public abstract void handleFailure(Throwable t);

    public abstract void onError(E response);
}
