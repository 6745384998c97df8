package com.belreno.shoppingguide.model.response;

import com.belreno.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * Answer of ddq/rounds: today's rush rounds, earliest first.
 */
public class ResponseRushRounds extends BaseResponse<List<RushBuyRoundBean>> {}
