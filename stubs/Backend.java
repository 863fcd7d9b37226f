// A stand-in for the backend at https://backend.example: it serves Const's two Paytm scripts over TLS on
// port 443 and prints each request's path and headers. No order is ever paid.
import com.sun.net.httpserver.*;

import java.net.InetSocketAddress;
import java.net.URI;
import java.security.MessageDigest;
import java.util.HexFormat;

import javax.net.ssl.SSLContext;

public class Backend {

    public static void main(String[] args) throws Exception {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/Paytm/", exchange -> {
            URI uri = exchange.getRequestURI();
            System.out.println(uri + " " + exchange.getRequestHeaders().entrySet());
            String body = uri.getPath().endsWith("/TxnStatus.php")
                    ? "{STATUS:'TXN_FAILURE',ORDERID:'" + uri.getQuery().replaceAll(".*ORDERID=([^&]*).*", "$1") + "'}"
                    : "{CHECKSUMHASH:'" + HexFormat.of().formatHex(sha256.digest(exchange.getRequestBody().readAllBytes())) + "'}";
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
    }
}
