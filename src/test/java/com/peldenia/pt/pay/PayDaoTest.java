/*
 * Calls each PayDao endpoint with a user signed in and checks the parsed replies. It then reads
 * the server's "billing" table, which keeps each billing call in order with its method and params.
 * Calls.result gives a finished call's response and Calls.failure its failure text. Orders start
 * unpaid, and only setting server.billingPaid makes order info and the pay callback report paid.
 * billing() picks entries by position, so the order of calls in a test fixes the indices its
 * checks use.
 */
package com.peldenia.pt.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.leley.http.ResultResponse;
import com.peldenia.pt.Calls;
import com.peldenia.pt.Screens;
import com.peldenia.pt.api.PayDao;
import com.peldenia.pt.entities.userspace.PaymentEntity;

import dt.peldenia.com.basemodule.manager.TokenMannger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * PayDao's calls against the billing stand-in, signed in as 13800000003.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDaoTest {

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = Screens.server();
        Screens.home();
        Screens.signIn("13800000003");
    }

    /** The params the n-th billing call carried, with its method. */
    private JsonObject billing(int n, String method) {
        // n counts from 0; checking the method first makes a shifted index fail on the method name
        // instead of on a missing param.
        JsonObject call = server.table("billing").get(n).getAsJsonObject();
        assertEquals(method, call.get("method").getAsString());
        return call.getAsJsonObject("params");
    }

    /**
     * A param the call did not send makes Gson's get return null, so getAsString fails with a
     * NullPointerException.
     */
    private static String str(JsonObject params, String name) {
        return params.get(name).getAsString();
    }

    @Test
    public void eachCallReachesBillingWithItsParamsAndComesBackUnpaid() throws Exception {
        PaymentEntity.PayReturnEntity link = Calls.result(PayDao.getpayurl("o1", "wx", "c1")).getData();
        assertEquals("PT1", link.getOrderno());
        // The pay link is the server's base URL plus "pay/" and the order number the server
        // assigned.
        assertEquals(server.url() + "pay/PT1", link.getPayurl());
        assertEquals("0.00", Calls.result(PayDao.balance()).getData().getBalance());
        ResultResponse<?> callback = Calls.result(PayDao.paycallback("PT1"));
        // On an unpaid order the callback returns code 3001 rather than success.
        assertEquals(3001, callback.getCode());
        assertEquals("订单未支付", callback.getMsg());
        assertEquals("0", Calls.result(PayDao.getorderinfo("o1")).getData().getStatus());
        ResultResponse<?> byBalance = Calls.result(PayDao.paywithbanance("o1", "c1"));
        assertFalse(byBalance.isSuccess());
        assertEquals("余额不足，支付失败", byBalance.getMsg());
        // A null filter lists both activities; the "phone" filter's first entry is the
        // phone-consultation discount.
        assertEquals(2, Calls.result(PayDao.activitieslist(null)).getData().size());
        assertEquals("电话咨询立减10元", Calls.result(PayDao.activitieslist("phone")).getData().get(0).getName());
        assertEquals(server.url() + "pages/exchange.html", Calls.result(PayDao.mobileexchangeurl()).getData().getUrl());
        assertEquals("订单未支付", Calls.failure(PayDao.superpaynotify("wx", "T100")));
        assertEquals(server.url() + "pay/PT1", Calls.result(PayDao.pay("o1", "PT1", "wx")).getCodeurl());

        // The ten calls above map to entries 0 to 9 in the same order.
        JsonObject payUrl = billing(0, "getpayurl");
        // getpayurl also sends version "2.0", which the test never passed in.
        assertEquals("o1 wx c1 2.0", str(payUrl, "rid") + " " + str(payUrl, "paytype") + " " + str(payUrl, "coupon") + " " + str(payUrl, "version"));
        billing(1, "balance");
        assertEquals("PT1", str(billing(2, "paycallback"), "orderno"));
        assertEquals("o1", str(billing(3, "getorderinfo"), "rid"));
        assertEquals("c1", str(billing(4, "paywithbanance"), "activitiesid"));
        // Zero params shows the null filter was left out of the request, not sent as a value.
        assertEquals(0, billing(5, "activitieslist").size());
        assertEquals("phone", str(billing(6, "activitieslist"), "serviceCatalogCode"));
        billing(7, "mobileexchangeurl");
        assertEquals("T100", str(billing(8, "superpaynotify"), "transactionNo"));
        JsonObject pay = billing(9, "pay");
        // pay adds ctype "mapp" and a returnUrl pointing at paycallback with both the order number
        // and the order id.
        assertEquals("PT1 wx mapp", str(pay, "orderNo") + " " + str(pay, "payType") + " " + str(pay, "ctype"));
        assertTrue(str(pay, "returnUrl").endsWith("paycallback?orderNo=PT1&orderId=o1"));
    }

    @Test
    public void onlyATestMarksBillingPaidAndBillingNeedsTheSignedInUser() throws Exception {
        // One flag turns both the order status and the callback to paid.
        server.billingPaid = true;
        assertEquals("已支付", Calls.result(PayDao.getorderinfo("o1")).getData().getStatusname());
        assertTrue(Calls.result(PayDao.paycallback("PT1")).isSuccess());

        // Overwrites the saved token with empty values; the balance call then fails with a message
        // containing 401.
        TokenMannger.getInstance(RuntimeEnvironment.getApplication()).save("", "");
        assertTrue(Calls.failure(PayDao.balance()).contains("401"));
        JsonArray calls = server.table("billing");
        // Only the two calls made while signed in were recorded, so the rejected balance call
        // never reached billing.
        assertEquals(2, calls.size());
    }
}
