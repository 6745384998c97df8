package com.belreno.shoppingguide.model.response;

import com.belreno.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * Answer of goods/list: one page of goods and the count of all that match.
 */
public class ResponseGoodsList extends BaseResponse<ResponseGoodsList.Data> {

    public static class Data {

        private List<GoodsBean> list;
        private int total;

        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
