// Signs a user in, then asks for an order's checksum and status (order ID and amount from the arguments).
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.Map;

import static com.tornevo.core.utils.Const.*;

public class Example {

    public static void main(String[] args) throws Exception {
        LoginManager login = LoginManager.getInstance();
        login.setUserId("42");
        login.setToken("token-42");
        login.setAppCategory("[1, 2]");
        Api api = RetrofitClient.getInstance().getApi();
        // Needs two arguments, order ID then amount, or args throws
        // ArrayIndexOutOfBoundsException; Map.of also throws on any null constant.
        Map<String, String> fields = Map.of("MID", API_PAYTM_MID, "ORDER_ID", args[0], "TXN_AMOUNT", args[1],
                "CHANNEL_ID", API_CHANNELID, "WEBSITE", API_PAYTM_WEBSITE, "INDUSTRY_TYPE_ID", API_INDUSTRYTYPE_ID);
        // execute() blocks until the reply arrives; body() is null for a non-2xx response, so that
        // prints "null".
        System.out.println(api.getChecksumForPaytm(String.format(API_GET_CHECKSUM_FOR_PAYTM, API_SERVER_TYPE), fields).execute().body());
        // The template takes merchant ID, order ID and server type in that order, querying the
        // same order as above.
        System.out.println(api.finalTransactionForPaytm(String.format(API_FINAL_TRANSACTION_FOR_PAYTM, API_PAYTM_MID, args[0], API_SERVER_TYPE)).execute().body());
    }
}
