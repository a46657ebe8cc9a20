package unnamed;

import com.bhimapp.upisdk.model.OrderUpiResponse;
import com.bhimapp.upisdk.model.TransactionRes;
import com.bhimapp.upisdk.model.TransactionResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit services of the UPI flow: the create-order request under the merchant's domain, and the transaction
 * status posted to the callback address of the order reply. Both base URLs end with "/".
 */
public class UpiApiClient {

    public interface OrderService {
        @FormUrlEncoded
        @POST("upi/order")
        Call<OrderUpiResponse> createOrder(@FieldMap Map<String, Object> params);
    }

    public interface CallbackService {
        @POST(".")
        Call<TransactionRes> postTransaction(@Body TransactionResponse response, @Query("hash") String hash);
    }

    public static OrderService orderService(String domain) {
        return retrofit(domain).create(OrderService.class);
    }

    public static CallbackService callbackService(String url) {
        return retrofit(url).create(CallbackService.class);
    }

    private static Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
