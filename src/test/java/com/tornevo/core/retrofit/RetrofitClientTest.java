/*
 * Runs RetrofitClient against a local HTTPS MockWebServer and checks the headers and TLS behaviour
 * it applies through LoginManager's shared state. setUp queues two replies and fills in a
 * signed-in user. Each test reads the requests back in the order they were sent.
 */
package com.tornevo.core.retrofit;

import static org.junit.Assert.*;

import com.tornevo.core.utils.Const;
import com.tornevo.core.utils.LoginManager;

import java.util.Map;

import javax.net.ssl.SSLContext;

import okhttp3.*;
import okhttp3.mockwebserver.*;

import org.junit.*;

public class RetrofitClientTest {

    static {
        // This must run before the first SSLContext.getDefault(), which is cached. The mock server
        // then presents the certificate from this file, and the default trust store accepts it.
        for (String store : new String[]{"keyStore", "trustStore"}) {
            System.setProperty("javax.net.ssl." + store, "stubs/backend.p12");
            System.setProperty("javax.net.ssl." + store + "Password", "changeit");
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final LoginManager login = LoginManager.getInstance();
    private String statusUrl;

    @Before
    public void setUp() throws Exception {
        // This must come before url() below, because getPort starts the server.
        server.useHttps(SSLContext.getDefault().getSocketFactory(), false);
        // The unquoted key and single quotes are not strict JSON, so the first test can parse this
        // only with lenient parsing.
        server.enqueue(new MockResponse().setBody("{STATUS:'TXN_FAILURE'}"));
        server.enqueue(new MockResponse().setBody("{}"));
        statusUrl = url(Const.API_FINAL_TRANSACTION_FOR_PAYTM, "M", "O1", "LIVE");
        login.setUserId("7");
        login.setToken("token-7");
        login.setAppCategory("[1, 2]");
    }

    private String url(String constant, Object... args) {
        // This points the backend host in the formatted constant at the mock server's port.
        return String.format(constant, args).replace("backend.example", "localhost:" + server.getPort());
    }

    @Test
    public void getInstanceKeepsOneClientOnlyWhileSignedIn() {
        assertSame(RetrofitClient.getInstance(), RetrofitClient.getInstance());
        // An empty token, or the signed-out ID -2, should stop the client from being reused.
        login.setToken("");
        assertNotSame(RetrofitClient.getInstance(), RetrofitClient.getInstance());
        login.setToken("token-7");
        login.setUserId("-2");
        assertNotSame(RetrofitClient.getInstance(), RetrofitClient.getInstance());
    }

    @Test
    public void statusCallSendsTheUsersHeadersOverTlsAndReadsALenientBody() throws Exception {
        Api api = RetrofitClient.getInstance().getApi();
        // The token is changed after getApi, so the expected authorization: token-8 shows that
        // headers are read when each request is sent.
        login.setToken("token-8");
        assertEquals("TXN_FAILURE", api.finalTransactionForPaytm(statusUrl).execute().body().get("STATUS").getAsString());
        login.setAppCategory("-1");
        api.finalTransactionForPaytm(statusUrl).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("/Paytm/TxnStatus.php?MID=M&ORDERID=O1&SERVER=LIVE", request.getPath());
        // The expected text shows that "[1, 2]" is sent as 1,2. Header names are compared in lower
        // case and in this order.
        assertTrue(request.getHeaders().toString().toLowerCase().contains("client-service: appx\nauth-key: auth_key_placeholder\n"
                + "user-id: 7\nauthorization: token-8\nuser_app_category: 1,2\nlanguage: en\n"));
        // This reads the second request, which was sent after the category was set to "-1".
        assertEquals("", server.takeRequest().getHeader("user_app_category"));
    }

    @Test
    public void requestMarkedAuthorizeFalseGoesWithoutTheHeaders() throws Exception {
        // This bypasses Api and sends a raw OkHttp request through the client's call factory. The
        // marker header should be removed, and no auth headers should be added.
        Request request = new Request.Builder().url(statusUrl).header("authorize", "false").build();
        RetrofitClient.getInstance().retrofit.callFactory().newCall(request).execute();
        RecordedRequest recorded = server.takeRequest();
        assertNull(recorded.getHeader("authorize"));
        assertNull(recorded.getHeader("Authorization"));
    }

    @Test
    public void checksumCallPostsItsFields() throws Exception {
        RetrofitClient.getInstance().getApi().getChecksumForPaytm(url(Const.API_GET_CHECKSUM_FOR_PAYTM, "LIVE"), Map.of("ORDER_ID", "O1")).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /Paytm/generateChecksum.php?SERVER=LIVE HTTP/1.1", request.getRequestLine());
        assertEquals("ORDER_ID=O1", request.getBody().readUtf8());
    }
}
