/*
 * Builds one shared Retrofit instance over an OkHttp client that uses a custom TLS socket factory,
 * 60-second connect, write and read timeouts, a logging interceptor and a header interceptor. The
 * header interceptor reads the session values from LoginManager on every request, so a header
 * always carries the current user ID and token rather than the values seen when the client was
 * built. getInstance rebuilds the instance when none exists, when the token is null or empty, or
 * when the user ID is "-2". getApi creates a fresh Api proxy from the current Retrofit.
 */
package com.tornevo.core.retrofit;

import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.TLSSocketFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static final String TAG = "RetrofitClient";

    private static RetrofitClient mInstance;
    /**
     * Instance fields are set after static constants, so this always copies BASE_URL.
     */
    private String URL = RetrofitClient.BASE_URL;
    public Retrofit retrofit;

    public static final String BASE_URL = "https://backend.example";
    public static final String TEST_BASE_URL = "https://staging.example/";
    
    private HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    private TLSSocketFactory tlsSocketFactory;

    private RetrofitClient(){
        try {
            tlsSocketFactory = new TLSSocketFactory();
        } catch (KeyStoreException | KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(tlsSocketFactory, tlsSocketFactory.getTrustManager())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The request is rebuilt with the same method and body, and the "authorize"
                    // marker is stripped so it never reaches the server, whatever its value.
                    Request.Builder builder = request.newBuilder().method(request.method(), request.body()).removeHeader("authorize");

                    // Requests marked with "authorize: false" are sent without the auth headers
                    if (!"false".equals(request.headers().get("authorize"))){
                        // For user_app_category, a null or "-1" category sends a single space; any
                        // other value is run through AppUtil.listToString.
                        builder.addHeader("Client-Service", "Appx")
                                .addHeader("Auth-Key", "AUTH_KEY_PLACEHOLDER")
                                .addHeader("User-ID", LoginManager.getInstance().getUserId())
                                .addHeader("Authorization", LoginManager.getInstance().getToken())
                                .addHeader("user_app_category", LoginManager.getInstance().getAppCategory() != null && !"-1".equals(LoginManager.getInstance().getAppCategory()) ? AppUtil.listToString(LoginManager.getInstance().getAppCategory()) : " ")
                                .addHeader("language", "en");
                    }

                    return chain.proceed(builder.build());
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();


        // Lenient parsing lets Gson accept responses that strict JSON would reject, such as
        // unquoted names.
        Gson gson = new GsonBuilder().setLenient().create();

        retrofit = new Retrofit.Builder()
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Synchronized so that concurrent callers cannot each build and overwrite a separate instance.
     */
    public static synchronized RetrofitClient getInstance(){
        if (AppUtil.isNull(mInstance) || AppUtil.isNullOrEmpty(LoginManager.getInstance().getToken()) || "-2".equals(LoginManager.getInstance().getUserId())){
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        // Each call builds a new proxy, so callers may cache the result.
        return retrofit.create(Api.class);
    }

}
