/*
 * Sends the app's own request builders through ApiClient to the local ShopApiServer and blocks on
 * each rx answer. It checks tag filtering, price ordering, paging, the non-zero statuses for bad
 * requests, and the rush list's time window.
 */
package com.belreno.shoppingguide.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.belreno.shoppingguide.ShopTestSupport;
import com.belreno.shoppingguide.model.EveryRushGoodsBean;
import com.belreno.shoppingguide.model.GoodsBean;
import com.belreno.shoppingguide.model.response.ResponseEveryRush;
import com.belreno.shoppingguide.model.response.ResponseGoodsList;
import com.belreno.shoppingguide.util.time.TimeUtil;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's requests through ApiClient against the shop API stand-in.
 */
public class ShopApiTest {

    /**
     * Runs once for the class; startServer also sets the shop.api.url system property.
     */
    @BeforeClass
    public static void startServer() {
        ShopTestSupport.startServer();
    }

    /**
     * Arguments pair up as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException. Each value passes through ParamUtil.wrapValue before
     * buildParams.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], ParamUtil.wrapValue(keyValues[i + 1]));
        }
        return ParamUtil.buildParams(params, null);
    }

    private static ShopApi api() {
        return ApiClient.getApi(ApiClient.BASE_URL);
    }

    @Test
    public void goodsListIsFilteredOrderedAndPaged() {
        ResponseGoodsList nine = api().requestGoodsList(params("r", "goods/list", "tag", "nine", "order", "2"))
                .toBlocking().first();
        assertEquals(0, nine.getStatus());
        List<GoodsBean> list = nine.getData().getList();
        // Total and list size match, so all eight nine-tagged goods arrive on this one page.
        assertEquals(8, nine.getData().getTotal());
        assertEquals(8, list.size());
        for (int i = 0; i < list.size(); i++) {
            assertEquals("nine", list.get(i).getTag());
            // Order 2 must give ascending prices. Prices are strings, so they are compared as
            // parsed doubles.
            assertTrue(i == 0 || Double.parseDouble(list.get(i - 1).getPrice()) <= Double.parseDouble(list.get(i).getPrice()));
        }
        // Without a tag the whole catalogue of thirty counts, and page 2 holds ten of them.
        ResponseGoodsList second = api().requestGoodsList(params("r", "goods/list", "page", "2")).toBlocking().first();
        assertEquals(30, second.getData().getTotal());
        assertEquals(10, second.getData().getList().size());
    }

    @Test
    public void unknownIdRouteOrParamAnswersNonZeroStatus() {
        // An unknown id, an unknown route and a non-numeric page each come back as a response with
        // a non-zero status.
        assertNotEquals(0, api().requestEveryRushIntent(params("r", "ddq/miu", "id", "9999")).toBlocking().first().getStatus());
        assertNotEquals(0, api().requestGoodsList(params("r", "goods/none")).toBlocking().first().getStatus());
        assertNotEquals(0, api().requestGoodsList(params("r", "goods/list", "page", "x")).toBlocking().first().getStatus());
        assertEquals("http://item.shop.example/1001",
                api().requestEveryRushIntent(params("r", "ddq/miu", "id", "1001")).toBlocking().first().getData().getUrl());
    }

    @Test
    public void everyRushAsTheFragmentBuildsItAnswersOngoingGoods() {
        // The same parameters the every-rush fragment sends.
        ResponseEveryRush rush = api().requestEveryRush(params("r", "ddq/every", "rob", "1", "type", "1"))
                .toBlocking().first();
        assertEquals(0, rush.getStatus());
        assertFalse(rush.getData().isEmpty());
        for (EveryRushGoodsBean goods : rush.getData()) {
            long start = TimeUtil.parseTime(goods.getStart_time());
            // Each goods must be inside its window: starting at or before server_time and ending
            // after it. For example, a start at 10:00 with qiang_sort 2 and a server time of 11:30
            // passes.
            assertTrue(start <= goods.getServer_time());
            assertTrue(start + TimeUtil.sortOffset(goods.getQiang_sort()) > goods.getServer_time());
        }
    }
}
