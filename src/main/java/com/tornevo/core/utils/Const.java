/*
 * Holds string constants for a payment gateway integration: merchant, channel, industry and
 * website values, callback URLs, and format templates for backend checksum and transaction-status
 * endpoints.
 */
package com.tornevo.core.utils;

public interface Const {

    String M_ID = "MERCHANT_ID_PLACEHOLDER";
    String CHANNEL_ID = "WAP";
    String INDUSTRY_TYPE_ID = "Retail102";
    String PAYTM_MID = "PAYTM_MID_PLACEHOLDER";
    String WEBSITE = "WEBSTAGING";
    String CALLBACK_URL="https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";

    //Live
    String SERVER_TYPE = "LIVE";
    String API_PAYTM_MID = "PAYTM_MID_PLACEHOLDER";
    String API_PAYTM_WEBSITE = "DEFAULT";
    String API_INDUSTRYTYPE_ID = "Retail";
    String API_CHANNELID = "WAP";
    String API_SERVER_TYPE = "LIVE";
    /**
     * Ends with "ORDER_ID=", so callers append the order ID.
     */
    String CALLBACKURL ="https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";
    String API_CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

    //API
    String API_GET_CHECKSUM_FOR_PAYTM =  "https://backend.example/Paytm/generateChecksum.php?SERVER=%s";
    /**
     * Takes three arguments in order: merchant ID, order ID and server type, for example
     * String.format(API_FINAL_TRANSACTION_FOR_PAYTM, API_PAYTM_MID, orderId, API_SERVER_TYPE).
     */
    String API_FINAL_TRANSACTION_FOR_PAYTM =  "https://backend.example/Paytm/TxnStatus.php?MID=%s&ORDERID=%s&SERVER=%s";

    String INDUSTRYTYPE_ID = "Retail";
    String CHANNELID = "WAP";
    String PAYTM_WEBSITE = "DEFAULT";
}
