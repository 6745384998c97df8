package com.belreno.shoppingguide.model.response;

import com.belreno.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * Answer of ddq/every: the ongoing or upcoming rush goods.
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {}
